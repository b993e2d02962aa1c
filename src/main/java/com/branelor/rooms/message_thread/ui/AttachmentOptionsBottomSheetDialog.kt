package com.branelor.rooms.message_thread.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.documents.FragmentClickListener
import com.branelor.juniata.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The options of an attachment of a message: open it (0) or download it (1).
 */
class AttachmentOptionsBottomSheetDialog(
    private val onOptionSelected: (Int) -> Unit
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        optionsLayout(
            inflater.context,
            R.string.attachment_open to View.OnClickListener { onAttachmentOptionSelected(0) },
            R.string.attachment_download to FragmentClickListener(DOWNLOAD_ACTION, this)
        )

    fun onAttachmentOptionSelected(option: Int) {
        onOptionSelected(option)
        dismiss()
    }

    companion object {
        // Any FragmentClickListener type without its own branch selects the download.
        private const val DOWNLOAD_ACTION = 100
    }
}
