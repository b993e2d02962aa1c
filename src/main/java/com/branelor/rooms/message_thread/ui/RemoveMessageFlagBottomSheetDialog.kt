/*
 * Bottom sheet that asks to remove a flag from one message, driven by a MessagesThreadViewModel
 * the caller supplies. The sheet opens fully expanded and cannot be dragged. Both the remove
 * button and the back key set a DialogState on the view model before closing. Any Cancel state
 * published by the view model also dismisses the sheet.
 */
package com.branelor.rooms.message_thread.ui

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branelor.core_ui.BaseBottomSheetDialogVM
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.branelor.juniata.databinding.FragmentRemoveMessageFlagBottomSheetDialogBinding
import app.messagethread.MessagesThreadViewModel
import app.messagethread.MessagesThreadViewModel.DialogState

class RemoveMessageFlagBottomSheetDialog : BaseBottomSheetDialogVM<FragmentRemoveMessageFlagBottomSheetDialogBinding>() {

    /**
     * Must be assigned before the view is created, since onViewCreated and the back-key handler
     * read it and an unset lateinit throws.
     */
    lateinit var viewModel: MessagesThreadViewModel
    private lateinit var binding: FragmentRemoveMessageFlagBottomSheetDialogBinding

    /**
     * Passed unchanged to removeFlag, including when null.
     */
    var messageId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return FragmentRemoveMessageFlagBottomSheetDialogBinding.inflate(layoutInflater, container, false).let {
            binding = it
            binding.root
        }
    }

    override fun onViewCreated(view: View) {

        dialog?.setCanceledOnTouchOutside(true)

        binding.btnRemoveFlag.setOnClickListener {
            // The callback runs when the view model finishes removing the flag; it publishes
            // RemoveFlag before dismissing.
            viewModel.removeFlag(messageId, dismiss = {
                viewModel.setDialogState(DialogState.RemoveFlag)
                dismiss()
            })
        }

        // Lets a Cancel state raised elsewhere on the shared view model close this sheet too.
        viewModel.dialogStateLive.observe(viewLifecycleOwner) {
            when (it) {
                DialogState.Cancel -> {
                    dismiss()
                }
                else -> {}
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet: View? =
                bottomSheetDialog.delegate.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            // Throws if the sheet container view is not found.
            val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Together with the expanded state, this stops the user from swiping the sheet down or
            // away.
            behavior.isDraggable = false
        }
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Key-up is consumed without acting, so one back press triggers a single cancel on
                // ACTION_DOWN.
                if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener true
                viewModel.setDialogState(DialogState.Cancel)
                dismiss()
                return@setOnKeyListener true
            }
            // Other keys fall through to the dialog's default handling.
            return@setOnKeyListener  false
        }
        return dialog
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
