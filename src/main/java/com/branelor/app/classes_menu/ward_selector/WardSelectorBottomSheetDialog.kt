/*
 * Builds a vertical list with one CheckedTextView per ward and checks the one whose id equals
 * selectedWardId. Tapping a row passes that ward to onWardSelected, then dismisses the sheet. The
 * three fields are read in onCreateView, so they must be set before the view is created. Null
 * wards gives an empty sheet.
 */
package com.branelor.app.classes_menu.ward_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import app.wards.Ward
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Lists a guardian's wards (children). */
class WardSelectorBottomSheetDialog : BottomSheetDialogFragment() {

    var wards: List<Ward>? = null
    var selectedWardId: String? = null
    var onWardSelected: (Ward) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        wards.orEmpty().forEach { ward ->
            list.addView(CheckedTextView(requireContext()).apply {
                text = ward.name
                isChecked = ward.id == selectedWardId
                textSize = 16f
                // Padding is in pixels.
                setPadding(48, 32, 48, 32)
                setOnClickListener {
                    onWardSelected(ward)
                    dismiss()
                }
            })
        }
        return list
    }
}
