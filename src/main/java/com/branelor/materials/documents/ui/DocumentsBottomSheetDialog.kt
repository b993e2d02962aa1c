/*
 * Shows a bottom sheet of actions for a document or folder given in the navigation arguments.
 * onCreateView inflates the layout and binds the item, with folders turned into a DocumentsFileUI
 * by getDocumentFile. onViewCreated hides rows according to the showFavorite flag and the item's
 * type, then attaches click handlers. Remove navigates directly; favorite and unfavorite only
 * dismiss; the other rows hand this dialog, as a DialogInteraction, to shared listener classes. A
 * granted permission result with request code 155 navigates to the download action.
 */
package com.branelor.materials.documents.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import common.PermissionsManager
import core.DialogInteraction
import com.branelor.juniata.databinding.DocumentsInteractionDialogBinding
import app.documents.DocumentsBottomSheetDialogArgs
import app.attachments.ActionClickListener
import app.attachments.BottomSheetClickListener
import app.attachments.ConfirmClickListener
import app.attachments.DialogClickListener
import app.attachments.MenuClickListener
import navigation.DocumentsBottomSheetDialogDirections

class DocumentsBottomSheetDialog : BottomSheetDialogFragment(), DialogInteraction {

    private val navArgs by navArgs<DocumentsBottomSheetDialogArgs>()

    var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Set in onCreateView; onViewCreated runs after it and relies on it being initialized, since
     * reading it earlier throws.
     */
    lateinit var binding: DocumentsInteractionDialogBinding

    /** Asks for storage access before a download (request code 155). */
    val permissionsManager = PermissionsManager(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DocumentsInteractionDialogBinding.inflate(inflater)
        // Binding to the view lifecycle lets observable data in the layout stop updating once the
        // sheet's view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.file = getDocumentFile()
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result array, as when the permission request is interrupted, leaves the sheet
        // unchanged.
        if (grantResults.size != 0) {
            when {
                // One granted entry is enough to continue.
                grantResults.contains(PackageManager.PERMISSION_GRANTED) -> {
                    // 155 is the request code of the permission asked before downloading
                    if (requestCode == 155)
                        findNavController().navigate(
                            DocumentsBottomSheetDialogDirections.actionDownload(getDocumentFile())
                        )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With showFavorite true, unfavorite and download are hidden, and remove is also hidden
        // for folders. With it false, only the favorite row is hidden.
        if (documentArgs.showFavorite) {
            binding.rowUnfavorite.visibility = View.GONE
            binding.rowDownload.visibility = View.GONE
            if (documentArgs.file is DocumentsFolderUI)
                binding.rowRemove.visibility = View.GONE
        } else
            binding.rowFavorite.visibility = View.GONE

        binding.rowUnfavorite.setOnClickListener { dismiss() }


        // Remove receives the converted file, so folders are also sent as a DocumentsFileUI
        // carrying the folder's id.
        binding.rowRemove.setOnClickListener {
            findNavController()
                .navigate(
                    DocumentsBottomSheetDialogDirections.actionRemove(
                        getDocumentFile(), docType = 1
                    )
                )
        }

        // Downloads once the storage permission is granted (asked with code 155 otherwise).
        binding.rowDownload.setOnClickListener(ConfirmClickListener(2, this))

        binding.rowFavorite.setOnClickListener { dismiss() }
        // Details, copy link, share and open form delegate their work to listener classes that
        // receive this dialog and a numeric or named action selector.
        binding.rowDetails.setOnClickListener(DialogClickListener(DialogClickListener.DOCUMENTS_BOTTOM_SHEET_DIALOG_NAVIGATE_TO_DETAILS, this))
        binding.rowCopyLink.setOnClickListener(MenuClickListener(2, this))
        binding.rowShare.setOnClickListener(ActionClickListener(3, this))
        binding.rowOpenForm.setOnClickListener(BottomSheetClickListener(BottomSheetClickListener.DOCUMENTS_BOTTOM_SHEET_DIALOG_OPEN_FORM, this))
    }

    /**
     * The navigation arguments: the document, and whether the sheet shows the favorite options.
     */
    val documentArgs get() = navArgs

    /**
     * Folders become a fresh DocumentsFileUI built from folderName alone, with the id copied
     * afterwards, so each call creates a new object. Any other argument is cast to
     * DocumentsFileUI, and that cast throws if the type differs.
     */
    fun getDocumentFile() = if (documentArgs.file is DocumentsFolderUI) {
        (documentArgs.file as DocumentsFolderUI).run {
            DocumentsFileUI(folderName = this.folderName)
        }.also {
            it.id = documentArgs.file.id
        }
    } else {
        documentArgs.file as DocumentsFileUI
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
