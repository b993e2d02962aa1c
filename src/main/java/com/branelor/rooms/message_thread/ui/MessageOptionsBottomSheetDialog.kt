package com.branelor.rooms.message_thread.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.messagethread.ThreadState
import app.ui.listeners.ClickHandler
import com.branelor.juniata.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The options of a message: copy, select, delete (own messages), send again (failed ones) and its
 * info, or report (others' messages). Each choice goes to [onOptionSelected], then the sheet closes.
 */
class MessageOptionsBottomSheetDialog(
    val isOwnMessage: Boolean,
    val canDelete: Boolean,
    val canResend: Boolean,
    val onOptionSelected: (ThreadState) -> Unit,
    private val onReportSelected: () -> Unit = {}
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val options = mutableListOf<Pair<Int, View.OnClickListener>>(
            R.string.copy_message to choose(ThreadState.Copy),
            R.string.select_message to choose(ThreadState.Select)
        )
        if (canDelete) options += R.string.delete_message to choose(ThreadState.Delete)
        if (canResend) options += R.string.resend_message to choose(ThreadState.Send)
        if (!isOwnMessage) options += R.string.report_message to View.OnClickListener {
            onReportSelected()
            dismiss()
        }
        options += R.string.message_info to ClickHandler(ClickHandler.MESSAGE_OPTIONS_BOTTOM_SHEET_MENU_ID, this)
        return optionsLayout(inflater.context, *options.toTypedArray())
    }

    private fun choose(option: ThreadState) = View.OnClickListener {
        onOptionSelected(option)
        dismiss()
    }
}
