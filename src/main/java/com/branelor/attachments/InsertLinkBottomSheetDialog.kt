/*
 * Bottom sheet dialog for entering a link, styled with a no-resize bottom sheet theme.
 * onCreateView inflates the binding, and onViewCreated attaches an InsertLinkTextWatcher to the
 * input and a DialogClickListener to the confirm button, both given this dialog. onLinkInserted
 * starts as a lambda that does nothing and can be reassigned by callers.
 */
package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BottomSheetDialogContract
import com.branelor.juniata.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.attachments.DialogClickListener
import app.attachments.InsertLinkTextWatcher
import com.branelor.juniata.databinding.InsertLinkSheetBinding

class InsertLinkBottomSheetDialog : BottomSheetDialogFragment(), BottomSheetDialogContract {

    lateinit var binding: InsertLinkSheetBinding

    var onLinkInserted: (String) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Branelor_BottomSheetDialog_NoResize)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated from the dialog's context without a parent, instead of using the supplied
        // inflater and container.
        binding = InsertLinkSheetBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.linkInput.addTextChangedListener(InsertLinkTextWatcher(this))
        binding.confirmButton.setOnClickListener(DialogClickListener(DialogClickListener.INSERT_LINK_CONFIRM, this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
