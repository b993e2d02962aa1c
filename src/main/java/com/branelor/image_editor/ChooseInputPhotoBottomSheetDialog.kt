package com.branelor.image_editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.handlers.ClickHandler
import com.branelor.juniata.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Asks where a new photo comes from: the photo library or the camera. */
class ChooseInputPhotoBottomSheetDialog : BottomSheetDialogFragment() {

    enum class Option {
        PHOTO_LIBRARY,
        CAMERA;

        companion object {
            /** The photo library, under the name the click handler uses. */
            val GALLERY = PHOTO_LIBRARY
        }
    }

    var onSelectedOption: (Option) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.choose_input_photo_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.photo_library_option).setOnClickListener(ClickHandler(5, this))
        view.findViewById<View>(R.id.camera_photo_option).setOnClickListener {
            onSelectedOption(Option.CAMERA)
            dismiss()
        }
    }
}
