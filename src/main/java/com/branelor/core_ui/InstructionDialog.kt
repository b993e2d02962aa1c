/*
 * Shows a title and message read from the ARG_TITLE and ARG_MESSAGE arguments, and hands its two
 * buttons to click listeners that receive this dialog. onConfirm and onCancel forward to optional
 * callbacks set by the caller.
 */
package com.branelor.core_ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.attachments.BottomSheetClickListener
import app.attachments.DialogClickListener
import com.branelor.juniata.databinding.InstructionDialogBinding

/** An instruction (title and message) with confirm/cancel buttons that run their callbacks, then close. */
class InstructionDialog : DialogFragment() {

    /**
     * These are plain fields kept outside the fragment's saved state, so after the dialog is
     * recreated they are null and onConfirm and onCancel do nothing until they are set again.
     */
    var onConfirmListener: (() -> Unit)? = null
    var onCancelListener: (() -> Unit)? = null

    private lateinit var binding: InstructionDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InstructionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments are null or a key is absent, the text is null and the view shows nothing.
        binding.instructionTitle.text = arguments?.getString(ARG_TITLE)
        binding.instructionMessage.text = arguments?.getString(ARG_MESSAGE)
        binding.confirmButton.setOnClickListener(
            BottomSheetClickListener(BottomSheetClickListener.INSTRUCTOR_VIEW_DIALOG_CONFIRM, this)
        )
        binding.cancelButton.setOnClickListener(
            DialogClickListener(DialogClickListener.INSTRUCTOR_VIEW_DIALOG_CANCEL, this)
        )
    }

    fun onConfirm() {
        onConfirmListener?.invoke()
    }

    fun onCancel() {
        onCancelListener?.invoke()
    }

    companion object {
        const val ARG_TITLE = "title"
        const val ARG_MESSAGE = "message"
    }
}
