/*
 * Applies layout and list updates from LiveData, with the kind passed in choosing which owner type
 * and value type onChanged casts to. Any kind above 5 is handled as the streams post count. Each
 * branch only touches views, adapters or launchers reached through owner, and a wrong pairing of
 * kind, owner and observed data throws ClassCastException on the first emission.
 */
package app.main.listeners

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.juniata.R
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import app.ui.SnackbarUtils
import alerts.AlertUi
import com.branelor.juniata.databinding.MainBinding
import stream.StreamsCount

class FragmentUiObserver(
    val kind: Int,
    val owner: Any
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val host = owner as MainActivity
                val show = value as Boolean
                // When shown, the title's start constraint is cleared and its end is pinned to the
                // content layout's end with a 46-pixel margin, which right-aligns it. When hidden,
                // both its start and end attach to the parent, which centres it horizontally.
                if (show) {
                    // Cloning the live layout first keeps every other constraint, so applying the
                    // set changes only the title's horizontal constraints.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone((host.viewBinding as MainBinding).contentLayout)
                    constraintSet.clear((host.viewBinding as MainBinding).titleView.id, ConstraintSet.START)
                    constraintSet.connect(
                        (host.viewBinding as MainBinding).titleView.id,
                        ConstraintSet.END,
                        (host.viewBinding as MainBinding).contentLayout.id,
                        ConstraintSet.END,
                        46
                    )
                    constraintSet.applyTo((host.viewBinding as MainBinding).contentLayout)
                } else {
                    val view = (host.viewBinding as MainBinding).titleView
                    val constraintSet = ConstraintSet()
                    constraintSet.clone((host.viewBinding as MainBinding).contentLayout)
                    constraintSet.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    constraintSet.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    constraintSet.applyTo((host.viewBinding as MainBinding).contentLayout)
                }
            }
            1 -> {
                val fragment =owner as SubmitAssignmentFragment
                val done  = value as Boolean?
                if (done!=null){
                    val  root = fragment.binding.root
                    SnackbarUtils.hideKeyboard(root, null)
                }
            }
            2 -> {
                val fragment =owner as ViewAssignmentFragment
                val list  = value as List<Any>
                fragment.adapter.submitList(list)
            }
            3 -> {
                val activity = owner as ImageEditorActivity
                val editing = value as Boolean
                // The edit intent is built for selectedImage and launched only when editing turns
                // false. A true value does nothing here.
                if (!editing) {
                    val input  = activity.createEditIntent(activity.selectedImage)
                    activity.resultLauncher.launch(input)
                }
            }
            4 -> {
                val fragment = owner as AthleticsFragment
                // The alert must be non-null, because the !! on the next line throws on a null
                // emission.
                val alert = value as AlertUi?
                SnackbarUtils.showDialog(fragment.requireContext(), alert!!.title, alert.message)
            }
            5 -> {
                val fragment =owner as SubmitAssessmentFragment
                val list  = value  as List<Nothing>
                // The cast to List<Nothing> is unchecked, so any emitted list is handed to the
                // adapter as is.
                fragment.adapterLazy.value.submitList(list)
            }
            else -> {
                val fragment  =  owner as StreamsFragment
                val streamsCount : StreamsCount = value as StreamsCount
                val count = streamsCount.count
                // count both selects the plural form and fills the format argument of post_count.
                fragment.binding.postCountText.text = fragment.resources.getQuantityString(R.plurals.post_count,count,count)
            }
        }
    }
}
