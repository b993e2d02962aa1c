/*
 * Reacts to LiveData emissions with one of twelve behaviours, picked by the integer kind given at
 * construction. Each branch casts owner and the emitted value to a fixed pair of types, then
 * navigates, updates views, returns a result from an activity or forwards the value to a view
 * model. The kind must match both the owner and the observed data, because every cast is unchecked
 * and a mismatch throws ClassCastException on the first emission. Any kind above 11 falls into the
 * report-message branch.
 */
package app.main.listeners

import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.notifications.ui.NotificationsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.ReportMessageFragment
import app.documents.DocumentsListViewModel
import app.athletics.ui.BadgeSpan
import app.messagethread.MessagesThreadViewModel
import messages.ReportArgs
import messages.ReportSubmit
import app.ui.form.FormUtils
import com.branelor.app.ui.NavigationAction
import app.ui.SnackbarUtils
import attachments.ThreadAttachments
import common.ResultState
import common.Event
import common.Logger
import java.io.Serializable
import sections.SectionItem
import sections.SectionType
import models.TeamUI

/**
 * kind chooses the branch in onChanged and owner is the object that branch casts and acts on; both
 * stay fixed for the observer's lifetime.
 */
class FragmentEventObserver(
    val kind: Int,
    val owner: Any
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val host = owner as MainActivity
                val state = value as ResultState<*>?
                // Success opens the terms of use. Only a Failure with code -1 calls navigateUp() on
                // the controller. Any other state does nothing.
                if (state is ResultState.Success) {
                    host.navController.navigate(R.id.termsOfUseFragment, null, null, null)
                } else if (state is ResultState.Failure) {
                    if (state.code == -1) {
                        host.navController.navigateUp()
                    }
                }
            }
            1 -> {
                val fragment =owner as SubmitAssignmentFragment
                val ui  = value as AssignmentUI
                val root = fragment.binding.root
                // The whole layout stays hidden until an assignment with a non-empty id arrives,
                // and an empty id hides it again with GONE so it takes no space.
                root.visibility= if (ui.id.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.binding.submitSenderBox.setTeacherHint(ui.teacher.fullName)
            }
            2 -> {
                val fragment =owner as ViewAssignmentFragment
                val i = value as Int
                val root = fragment.binding.root
                // The emitted Int is passed unchanged as the Int argument of showSnackbar,
                // anchored on the fragment's root view.
                SnackbarUtils.showSnackbar(root , i , true)
            }
            3 -> {
                val fragment = owner as LoginFragment
                val enabled = value as Boolean
                fragment.backPressedCallback.isEnabled = enabled
            }
            4 -> {
                val fragment = owner as BaseFragmentVM<*>
                val event = value as Event<Any>?
                if (event != null) {
                    // The content is read through getContentIfNotHandled, and a null result skips
                    // all navigation for this emission.
                    val action = event.getContentIfNotHandled() as NavigationAction?
                    if (action != null) {
                        if (action is NavigationAction.Navigate) {
                            // The action id is resolved against the current destination before
                            // navigating, so an action not defined there is logged instead of
                            // reaching navigate(), which throws for an unknown action id.
                            val navAction = fragment.findNavController().currentDestination?.getAction(
                                action.directions.actionId
                            )
                            val destinationId = navAction?.destinationId
                            if (FormUtils.isValidId(FormUtils.orZero(destinationId))) {
                                // Navigates by action id with the directions' arguments, no
                                // NavOptions and an empty set of navigator extras.
                                fragment.findNavController().navigate(
                                    action.directions.actionId, action.directions.arguments, null,FragmentNavigatorExtras()
                                )
                            } else {
                                val message = "Action: ${action.directions.actionId} not found"
                                Logger.log(null,message)
                            }
                        } else if (action is NavigationAction.Up) {
                            fragment.findNavController().navigateUp()
                        }
                    }
                }
            }
            5 -> {
                val activity = owner   as ImageEditorActivity
                val editing = value as Boolean
                if (editing) {
                    // Entering edit mode shows the editor with the first image in the view model,
                    // or with null when the list is null or empty.
                    activity.showEditor()
                    activity.showImage(
                        activity.editorViewModel.images.value?.let { it.firstOrNull() })

                } else {
                    // Leaving edit mode hands the current image list back to the caller under the
                    // "images" extra and closes the activity with RESULT_OK.
                    val intent = Intent()
                    intent.putExtra("images", activity.editorViewModel.images.value as Serializable?)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
            6 -> {
                val viewModel = owner as DocumentsListViewModel
                val ui = value  as DocumentsFolderUI
                // Forwards the chosen folder to the view model that owns this observer.
                viewModel.selectFolder(ui)
            }
            7 -> {
                val fragment  = owner as AthleticsFragment
                val list  = value as List<TeamUI>

                val viewModel = fragment.athleticsViewModel
                // The same id list is copied into the adapter's selectedIds, replacing the old
                // selection, and is also stored as selectedTeamIds. The refresh comes after the
                // copy so the adapter redraws with the new selection.
                val teamIds = list.map { it.id }.toMutableList() as ArrayList<Long>
                val adapter = viewModel.filterAdapter
                adapter.selectedIds.clear()
                adapter.selectedIds.addAll(teamIds)
                    viewModel.filterAdapter.refresh()
                viewModel.selectedTeamIds = teamIds
                // An empty selection shows the prompt text instead of a count.
                if (list.isEmpty()){
                    fragment.binding.filterText.text = fragment.getString(R.string.choose_team_sport)
                }else {

                    // The format gives two spaces, the count, three spaces, then the label. With 3
                    // teams, characters 0 to 4 are two spaces, "3" and two spaces, so the spans
                    // end at 5. With 12 teams the extra digit moves the end to 6.
                    var text =String.format("  %s   %s", list.size,fragment.getString(R.string.team_sport_selected))
                    val string = SpannableString(text)

                    // The leading count takes one more character from 10 teams on
                    string.setSpan(
                        RelativeSizeSpan(0.85f),
                        0,
                        if (list.size < 10) 5 else 6,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // BadgeSpan covers the same range as the RelativeSizeSpan, because both end
                    // expressions give the same value for every list size.
                    string.setSpan(
                        BadgeSpan(fragment.context),
                        0,
                        if (list.size >= 10) 6 else 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    fragment.binding.filterText.text = string
                }
            }
            8 -> {
                val fragment  = owner as NotificationsFragment
                val item = value as SectionItem
                // Only items of type NOTIFICATIONS trigger a reload of the notifications list; all
                // other section items are ignored.
                if (item.type == SectionType.NOTIFICATIONS) {
                    fragment.notificationsViewModel.listController.reload.invoke()
                }
            }
            9 -> {
                val fragment  = owner as SettingsFragment
                val list  = value as List<*>
                val size = list.size
                // size both selects the plural form and fills the format argument of the
                // school_count string.
                fragment.binding.schoolCountText.text = fragment.resources.getQuantityString(R.plurals.school_count,size,size)
            }
            10 -> {
                val fragment  =  owner  as MessagesThreadAttachmentsFragment
                // A null value is passed to submitAttachments as is.
                val item = value as ThreadAttachments?
                fragment.attachmentsAdapter.submitAttachments(item)
            }
            11 -> {
                val fragment  = owner as MessagesThreadFragment
                val list  = value as List<Any>
                fragment.binding.senderBox.setImages(list)
            }
            else -> {
                // Handles every kind not matched above, so it relies on owner being a
                // ReportMessageFragment.
                val fragment  = owner as ReportMessageFragment
                val state = value as MessagesThreadViewModel.ResolutionState?
                if (state!=null){
                   // Only SUCCESS and FAILURE act. A null state or any other state does nothing.
                   when(state){
                       MessagesThreadViewModel.ResolutionState.SUCCESS ->{
                           // On SUCCESS, a ReportSubmit carrying the reported thread and true is
                           // posted to the shared view model. reportArgs.value must hold a
                           // ReportArgs at this point, or the cast throws.
                           fragment.sharedViewModel.postEvent(
                               ReportSubmit(
                                   (fragment.reportArgs.value as ReportArgs).thread,
                                   true
                               )
                           )
                       }
                       MessagesThreadViewModel.ResolutionState.FAILURE ->{

                           // On FAILURE, the flag_message_error string is shown in a snackbar on
                           // the fragment's root view.
                           val root = fragment.binding.root
                           val message = fragment.getString(R.string.flag_message_error)
                           SnackbarUtils.showSnackbar(root,message,true)
                       }

                       else -> Unit
                   }
                }


            }
        }
    }
}
