package com.branelor.rooms.assessments.submit_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.ui.listeners.ClickHandler
import com.branelor.juniata.R

/**
 * Asks whether to save the answers and leave; confirming runs [onConfirm], which sets the result
 * [CONFIRM] for the caller, so a dialog that the fragment manager restored reaches it too.
 */
class SaveAndExitDialog : DialogFragment() {

    val onConfirm: () -> Unit = { setFragmentResult(CONFIRM, Bundle()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_save_and_exit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.confirmButton)
            .setOnClickListener(ClickHandler(ClickHandler.SAVE_AND_EXIT_DIALOG_ID, this))
        view.findViewById<View>(R.id.cancelButton)
            .setOnClickListener(app.ui.handlers.ClickHandler(9, this))
    }

    companion object {
        const val CONFIRM = "saveAndExitConfirm"
    }
}
