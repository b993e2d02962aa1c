/*
 * Bottom sheet dialog where the user enters a Google Drive link, styled with a no-resize bottom
 * sheet theme. The binding is inflated in onCreateView and wired up in onViewCreated. There, a
 * GoogleDriveLinkTextWatcher observes the input and a BottomSheetClickListener handles the confirm
 * button, and both receive this dialog. onLinkInserted defaults to a lambda that does nothing, and
 * callers can assign their own.
 */
package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BottomSheetDialogContract
import com.branelor.juniata.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.attachments.BottomSheetClickListener
import app.attachments.GoogleDriveLinkTextWatcher
import com.branelor.juniata.databinding.GoogleDriveLinkSheetBinding

class GoogleDriveLinkBottomSheetDialog : BottomSheetDialogFragment(), BottomSheetDialogContract {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: GoogleDriveLinkSheetBinding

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
        binding = GoogleDriveLinkSheetBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.linkInput.addTextChangedListener(GoogleDriveLinkTextWatcher(this))
        binding.confirmButton.setOnClickListener(BottomSheetClickListener(BottomSheetClickListener.GOOGLE_DRIVE_LINK_CONFIRM, this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
