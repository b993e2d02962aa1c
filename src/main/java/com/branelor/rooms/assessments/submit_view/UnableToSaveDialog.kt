/*
 * Shows a full-width dialog with a transparent window background that offers Exit or Cancel. Exit
 * reports the EXIT fragment result to whoever listens on the same fragment manager, and Cancel
 * closes the dialog.
 */
package com.branelor.rooms.assessments.submit_view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.branelor.juniata.databinding.UnableToSaveBinding

class UnableToSaveDialog : DialogFragment() {

    /**
     * Set in onCreateView; onViewCreated runs after it, so the click listeners can use it.
     */
    private lateinit var binding: UnableToSaveBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = UnableToSaveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The width is applied after super.onStart has shown the dialog, making it span the screen
        // width.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Exit only sets the result [EXIT] for the caller. Only Cancel dismisses the dialog.
        binding.exitButton.setOnClickListener { setFragmentResult(EXIT, Bundle()) }
        binding.cancelButton.setOnClickListener { this.dismiss() }
    }

    companion object {
        const val EXIT = "unableToSaveExit"
    }
}
