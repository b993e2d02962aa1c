package com.branelor.image_editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branelor.juniata.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Asks where a new photo comes from: the photo library or the camera. */
class ChooseInputPhotoBottomSheetDialog : BottomSheetDialogFragment() {

    enum class Option {
        PHOTO_LIBRARY,
        CAMERA
    }

    var onOptionSelected: (Option) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.choose_input_photo_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.photo_library_option).setOnClickListener { select(Option.PHOTO_LIBRARY) }
        view.findViewById<View>(R.id.camera_photo_option).setOnClickListener { select(Option.CAMERA) }
    }

    private fun select(option: Option) {
        dismiss()
        onOptionSelected(option)
    }
}
