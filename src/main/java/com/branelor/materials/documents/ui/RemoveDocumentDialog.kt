/*
 * Confirmation dialog for removing the entry passed as the parcelable "file" argument; without
 * that argument, creating the dialog throws. The question names the file, or its folder when the
 * name is empty. Confirming calls removeFile on the last DocumentsFragment in the parent fragment
 * manager, and does nothing if there is none.
 */
package com.branelor.materials.documents.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI

/** Asks before removing a file (the sheet's action_remove); the documents screen then removes it. */
class RemoveDocumentDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val file = requireArguments().getParcelable<DocumentsFileUI>("file")!!
        return AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.documents_remove_question, file.name.ifEmpty { file.folderName }))
            .setPositiveButton(R.string.documents_remove) { _, _ ->
                parentFragmentManager.fragments.filterIsInstance<DocumentsFragment>().lastOrNull()?.listViewModel?.removeFile(file)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
