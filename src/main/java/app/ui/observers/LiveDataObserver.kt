/*
 * Lets many screens share one Observer type: the id picks the branch that handles each emitted
 * value. Each branch casts both the LifecycleOwner and the value to the types it expects, so
 * pairing an id with the wrong owner or LiveData throws ClassCastException on the first change.
 * The observer holds no state of its own; branches only read the screen's binding, adapter or view
 * model and call into it. Any id outside 0 to 12 goes to the message-flag dismissal branch.
 */
package app.ui.observers

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.ui.SnackbarUtils
import choices.ChoiceSheet
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.rooms.message_thread.ui.RemoveMessageFlagBottomSheetDialog
import common.ResultState
import common.Event
import common.Logger
import events.EventDetailsUI
import kotlinx.coroutines.launch
import app.dining.ui.PagedItems
import app.messagethread.MessagesThreadViewModel
import app.navigation.NavigationUtils
import model.Choice
import sections.SectionType
import sections.SectionItem as SectionUI
import submission.SubmissionResult

class LiveDataObserver(
    val ui: LifecycleOwner,
    val id: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (id) {
            // The value is ignored; every emission resets the filters view.
            0 -> {
                val self: FiltersBottomSheetDialog = ui as FiltersBottomSheetDialog
                self.binding.filtersContent.filtersView.reset()
            }

            1 -> {
                val self: CombinedFeedFragment = ui as CombinedFeedFragment
                // A nullable cast, so a null state gets past the Loading check and on to the
                // emptiness check.
                val feedState = data as ResultState<*>?
                if (feedState is ResultState.Loading) return
                val messagesEmpty = self.binding.emptyView
                val adapter = self.adapter.items
                // Beyond the Loading check, only the adapter's items decide, and a null list counts
                // as empty.
                val v = if (adapter != null && adapter.isNotEmpty()) View.GONE else View.VISIBLE
                messagesEmpty.visibility = v
            }

            2 -> {
                val self: MainActivity = ui as MainActivity
                // The value must be a non-null Int used as a string resource id; a null value
                // makes this cast throw.
                val message = data as Int
                val rootView = self.binding.root
                SnackbarUtils.showSnackbar(rootView, message, true)
            }

            3 -> {
                val self: SubmitAssignmentFragment = ui as SubmitAssignmentFragment
                val turnInResult = data as SubmissionResult
                // The two checks are independent, and any status other than FAILED or SUCCEEDED
                // does nothing.
                if (turnInResult.status == SubmissionResult.Status.FAILED) {
                    self.showMessage(R.string.assignment_not_turned_in)
                }
                if (turnInResult.status == SubmissionResult.Status.SUCCEEDED) {
                    val submitVm = self.submitViewModel
                    // Launched in the view model's scope, so the work is tied to the view model's
                    // lifetime rather than the fragment view's, and is cancelled when the view
                    // model is cleared.
                    submitVm.viewModelScope.launch {
                        submitVm.onSubmissionSucceeded()
                    }
                }
            }

            4 -> {
                val self: AttachmentsBottomSheetDialog = ui as AttachmentsBottomSheetDialog
                val uploading = data as Boolean
                // While uploading is true both buttons are disabled; a false value re-enables
                // both.
                self.binding.fileButton.isEnabled = !uploading
                self.binding.addButton.isEnabled = !uploading
            }

            5 -> {
                val self: LoginFragment = ui as LoginFragment
                val loginDone = data as Boolean?
                if (loginDone == null) return
                val rootView = self.binding.root
                SnackbarUtils.hideKeyboard(rootView, null)
            }

            6 -> {
                val self: DocumentDetailsFragment = ui as DocumentDetailsFragment
                val document = data as DocumentsFileUI
                // Debug trace with an empty argument list
                val args = arrayOf<Any?>()
                // Spreading the wrapper passes the empty array as one vararg element, not as zero
                // elements.
                val wrappedArgs = arrayOf<Any?>(args)
                Logger.log(null, null, *wrappedArgs)
                val title = self.binding.titleField
                title.text = document.name
            }

            7 -> {
                val self: DocumentsFragment = ui as DocumentsFragment
                val section = data as SectionUI
                // handled is set only for DOCUMENTS sections, which switch to the primary org's
                // name (an empty string if there is no org) and return. Every other type falls
                // through to the run block, which switches to the selected class id instead.
                val handled: Unit?
                if (section.type === SectionType.DOCUMENTS) {
                    val documentsVm = self.listViewModel
                    val school = self.listViewModel.primaryOrgFlow.value
                    val it = school?.name ?: ""
                    documentsVm.changeSection(it)
                    handled = Unit
                } else {
                    handled = null
                }
                if (handled != null) return
                run {
                    val documentsVm = self.listViewModel
                    val event = self.listViewModel.selectedClass.value
                    val selectedClassId = event?.content?.id
                    // An empty string is passed when there is no selected class or no content.
                    documentsVm.changeSection(selectedClassId.orEmpty())
                }
            }

            8 -> {
                val self: AthleticsFragment = ui as AthleticsFragment
                val section = data as SectionUI
                // Sections of any other type are ignored.
                if (section.type !== SectionType.ATHLETICS) return
                val athleticsVm = self.athleticsViewModel
                val filters = section.filters
                // The section's filters, where it has any, are stored before the options are filtered
                // again; otherwise the server's teams stay.
                if (filters.isNotEmpty()) athleticsVm.selectedFilters.value = filters
                self.athleticsViewModel.filterOptionsBySelection(emptyList())
            }

            9 -> {
                val self: EventsFragment = ui as EventsFragment
                val eventToShare = data as EventDetailsUI
                val context = self.requireContext()
                // Worked example: title "Game", endTitle "Final", location "Gym", empty
                // description, allDay false, timeText "7 PM" and organizer "Club" give "Game ->
                // Final\nGym\n7 PM | Club".
                val builder = StringBuilder()
                builder.append(eventToShare.title)
                // When endTitle equals title, the arrow and the end title are left out.
                if (eventToShare.title != eventToShare.endTitle) {
                    builder.append(" -> ")
                    builder.append(eventToShare.endTitle)
                }
                builder.append("\n")
                if (eventToShare.location.length > 0) {
                    builder.append(eventToShare.location)
                    builder.append("\n")
                }
                if (eventToShare.description.length > 0) {
                    builder.append(eventToShare.description)
                    builder.append("\n")
                }
                run {
                    // All-day events use the localized string in place of timeText.
                    val timeLabel = if (eventToShare.allDay) self.getString(R.string.all_day) else {
                        eventToShare.timeText
                    }
                    builder.append(timeLabel)
                }
                if (eventToShare.organizer.length > 0) {
                    builder.append(" | ")
                    builder.append(eventToShare.organizer)
                }
                val text = builder.toString()
                SnackbarUtils.shareText(context, text)
            }

            10 -> {
                val self: FormV2DetailsFragment = ui as FormV2DetailsFragment
                // A null event, or content that is null, ends the branch without any action.
                val submitEvent = data as Event<*>?
                if (submitEvent == null) return
                val success = submitEvent.getContentIfNotHandled() as Boolean?
                if (success == null) return
                if (success) {
                    val rootView = self.binding.root
                    val str = self.getString(R.string.submit_form_error)
                    SnackbarUtils.showSnackbar(rootView, str, true)
                    return
                }
                // A form with no name sends an empty string.
                val name = self.formViewModel.form?.name
                val result = name.orEmpty()
                // Hand the form name back to the previous screen, then leave
                val previousEntry = NavigationUtils.findNavController(self).previousBackStackEntry
                if (previousEntry != null) {
                    // The key "formResult" must match the one the previous screen reads from its
                    // saved state. Without a previous entry the result is dropped, but the pop
                    // still happens.
                    previousEntry.savedStateHandle.set("formResult", result)
                }
                NavigationUtils.findNavController(self).popBackStack()
            }

            11 -> {
                val self: StaffFragment = ui as StaffFragment
                val items = data as PagedItems?
                self.adapter.submitList(items as List<Nothing>?)
                // Scrolls to the top on every emission, including a null list.
                self.binding.list.scrollToPosition(0)
            }

            12 -> {
                val self: ChoiceSheet.Host = ui as ChoiceSheet.Host
                // A null choice is passed to the presenter as it is.
                val choice = data as Choice?
                val presenter = self.presenter
                presenter.onChoiceSelected(choice)
            }

            else -> {
                val self: RemoveMessageFlagBottomSheetDialog =
                    ui as RemoveMessageFlagBottomSheetDialog
                val state = data as MessagesThreadViewModel.ResolutionState?
                when (state) {
                    MessagesThreadViewModel.ResolutionState.SUCCESS -> self.dismiss()
                    else -> {}
                }
            }
        }
    }
}
