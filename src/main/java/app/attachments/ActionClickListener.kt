/*
 * Runs one of several unrelated screen actions on click. The integer action picks the branch, and
 * target is cast to the type that branch expects. Most branches call into their target: the
 * attachments sheet, the question view, a document sheet, the athletics and dining fragments, or
 * the message options sheet. The switch branch animates the switch itself. Nothing is shared
 * between branches, and the listener keeps no state beyond its two constructor values.
 */
package app.attachments

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import app.messagethread.ThreadState
import app.navigation.NavigationUtils
import app.ui.form.FormUtils
import app.ui.share
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.core_ui.HaveQuestionView
import com.branelor.core_ui.customviews.BranelorSwitch
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.rooms.message_thread.ui.MessageOptionsBottomSheetDialog
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog

/**
 * The action and target pair must match. A wrong target type fails with ClassCastException only
 * when the view is clicked, not when the listener is built.
 */
class ActionClickListener(
    val action: Int,
    val target: Any
):View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                with(target as AttachmentsBottomSheetDialog) {
                    FormUtils.setVideoPickerEnabled(this, true)
                }
            }
            1 -> (target as HaveQuestionView).toggleExpanded()
            2 -> {
                with(target as BranelorSwitch) {
                    // Each label animates from the color it shows now. When isOn is true, the off
                    // label heads to the selected color and the on label to the unselected one,
                    // showing the state the switch is entering.
                    val offLabelAnimator = ValueAnimator.ofArgb(
                        BranelorSwitch.resolveColor(binding.offLabel.textColors.defaultColor),
                        BranelorSwitch.resolveColor(if (isOn) selectedTextColor else unselectedTextColor)
                    )
                    offLabelAnimator.addUpdateListener {
                        binding.offLabel.setTextColor(it.animatedValue as Int)
                    }
                    val onLabelAnimator = ValueAnimator.ofArgb(
                        BranelorSwitch.resolveColor(binding.onLabel.textColors.defaultColor),
                        BranelorSwitch.resolveColor(if (isOn) unselectedTextColor else selectedTextColor)
                    )
                    onLabelAnimator.addUpdateListener {
                        binding.onLabel.setTextColor(it.animatedValue as Int)
                    }
                    // Slides the thumb to the other end of the track
                    val thumbAnimator = ValueAnimator.ofFloat(
                        (binding.thumb.layoutParams as ConstraintLayout.LayoutParams).horizontalBias,
                        if (isOn) 0.0f else 1.0f
                    )
                    // The params are assigned back on every frame so the new horizontalBias gets
                    // laid out. With isOn true and the thumb at 1.0, it slides to 0.0 over the 300
                    // ms set.
                    thumbAnimator.addUpdateListener {
                        val params = binding.thumb.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = it.animatedValue as Float
                        binding.thumb.layoutParams = params
                    }
                    // Stops an earlier set still tied to this switch, so two sets never drive the
                    // same views.
                    animatorSet?.cancel()
                    val set = AnimatorSet()
                    set.duration = 300L
                    // isOn keeps its old value until the set ends, which is why every target above
                    // is read from it before the flip. Clicks are refused meanwhile.
                    set.doOnStart { isClickable = false }
                    set.doOnEnd {
                        isOn = !isOn
                        isClickable = true
                    }
                    set.playTogether(offLabelAnimator, onLabelAnimator, thumbAnimator)
                    set.start()
                    animatorSet = set
                }
            }
            3 -> {
                with(target as DocumentsBottomSheetDialog) {
                    share(requireContext(), getDocumentFile().url)
                }
            }
            4 -> {
                with(target as AthleticsFragment) {
                    // Each list maps the view model's current pairs, destructured as id then name,
                    // through filterMapper. A null LiveData value gives an empty array. Chosen
                    // filters go to updateFilters.
                    SelectionBottomSheetDialog.show(
                        fragmentManager = childFragmentManager,
                        title = getString(R.string.choose_team_sport),
                        items = athleticsViewModel.mutableSelectedFilters.value
                            ?.map { (id, name) -> athleticsViewModel.filterMapper.toFilterItem(name, id) }
                            ?.toTypedArray() ?: arrayOf(),
                        selectedFilters = athleticsViewModel.mutableFilterOptions.value
                            ?.map { (id, name) -> athleticsViewModel.filterMapper.toFilterItem(name, id) }
                            ?.toTypedArray() ?: arrayOf(),
                        onFiltersSelected = { athleticsViewModel.updateFilters(it) }
                    )
                }
            }
            5 -> {
                with(target as DiningFragment) {
                    // With no link loaded yet, a fixed statement URL and an empty title are
                    // passed, so the web view always gets both arguments.
                    NavigationUtils.findNavController(this).navigate(
                        R.id.webview_fragment_nav_graph,
                        FormUtils.argumentsOf(
                            "url" to (diningViewModel.nonDiscriminationLink.value?.url
                                ?: "https://www.usda.gov/non-discrimination-statement"),
                            "title" to (diningViewModel.nonDiscriminationLink.value?.title
                                ?: "")
                        ),
                        null,
                        null
                    )
                }
            }
            else -> {
                with(target as MessageOptionsBottomSheetDialog) {
                    // Reports Deletable or NotDeletable according to canDelete, then closes the
                    // sheet.
                    onOptionSelected(if(canDelete) ThreadState.Deletable else ThreadState.NotDeletable)
                    dismiss()
                }
            }
        }
    }
}
