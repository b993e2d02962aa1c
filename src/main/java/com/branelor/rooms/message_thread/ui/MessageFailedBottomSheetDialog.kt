package com.branelor.rooms.message_thread.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.handlers.ClickHandler
import com.branelor.juniata.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Offered for a message that could not be sent: send it again or delete it.
 */
class MessageFailedBottomSheetDialog(
    val onResendSelected: () -> Unit,
    val onDeleteMessageSelected: () -> Unit
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        optionsLayout(
            inflater.context,
            R.string.resend_message to View.OnClickListener {
                onResendSelected()
                dismiss()
            },
            R.string.delete_message to ClickHandler(DELETE_ACTION, this)
        )

    companion object {
        // Any ClickHandler type without its own branch deletes through this sheet.
        private const val DELETE_ACTION = 100
    }
}
