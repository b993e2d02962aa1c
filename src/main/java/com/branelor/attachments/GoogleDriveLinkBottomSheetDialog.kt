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
import z5.GoogleDriveLinkSheetBinding

class GoogleDriveLinkBottomSheetDialog : BottomSheetDialogFragment(), BottomSheetDialogContract {

    private lateinit var binding: GoogleDriveLinkSheetBinding

    var onLinkSubmitted: ((String) -> Unit)? = null

    override fun I(savedInstanceState: Bundle?) {
        super.I(savedInstanceState)
        // The style only takes effect if set before the dialog is built; setting it later has no
        // effect.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Branelor_BottomSheetDialog_NoResize)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the parent's layout params are not applied to the
        // root.
        binding = GoogleDriveLinkSheetBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun W(view: View) {
        // Watcher and click listener both get this dialog as their target.
        binding.linkInput.addTextChangedListener(GoogleDriveLinkTextWatcher(this))
        binding.submitButton.setOnClickListener(BottomSheetClickListener(1, this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
