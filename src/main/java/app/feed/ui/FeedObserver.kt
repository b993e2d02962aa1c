/*
 * Routes LiveData emissions from many screens through a single Observer. The type fixed at
 * construction picks the branch, and the target is cast to the class that branch expects, so a
 * mismatched type and target throws a ClassCastException on the first emission. The branches
 * forward values into view model LiveData, refresh filtered sources and restyle toolbar filter
 * buttons, set button text, navigate, or show snackbars. Any type other than 0 through 14 is
 * handled as a selection-sheet result.
 */
package app.feed.ui

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.messagethread.MessagesThreadViewModel.ResolutionState
import app.submitassignment.SubmitAssignmentTwoLine
import app.submitassignment.UiState
import app.documents.DocumentsListViewModel
import app.ui.SnackbarUtils
import app.ui.form.FormUtils
import app.navigation.NavigationUtils
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.app.submit_assignment.SubmissionHistoryFragment
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.calendar.ui.CalendarView
import com.branelor.juniata.R
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import component.SuccessDataHolder
import work.Resource
import mapper.DocumentsFolderMapper
import organization.models.SchoolUi as SchoolUI
import schools.SchoolsViewModel
import organization.OrganizationItem
import selection.StaffItem
import filter.FilterOption
import filter.FilterResult
import filter.FilterType
import common.ResultState
import common.Event
import documents.model.FolderModel

// Shared observer; [type] selects which screen's handler runs for the emitted value.
class FeedObserver(val type: Int, val target: Any):Observer<Any?>{
	override fun onChanged(value: Any?){
						when (type) {
							// The organization is applied only after an organizations state exists
							// and is no longer Loading. Emissions that arrive before then are
							// dropped.
							0 -> {
								val target: CombinedFeedFragment = target as CombinedFeedFragment
								val item = value as OrganizationItem?
								val organizationState =
									target.viewModel.organizationsState.value
								if (null != organizationState && organizationState !is ResultState.Loading) target.viewModel.selectOrganization(
									item
								)
							}
							1 -> {
								val target: LiveFeedFragment = target as LiveFeedFragment
								val item = value as FilterOption?
								val viewModel = target.viewModel
								val selectedId: Long? = item?.id
								val filterState = viewModel.filterState
								// The id is stored only when it changes, but the filter state is
								// refreshed on every emission, including a repeat of the same
								// value.
								if (selectedId != filterState.selectedId) {
									filterState.selectedId = selectedId
								}
								filterState.refresh()
								// The filter button is found inside the toolbar's first child. Its
								// circle background uses alpha 25 when no filter is set (null) and
								// 255 when a filter is active.
								val view: View? = target.binding.toolbar.getChildAt(0)
									.findViewById(R.id.live_feed_filter)
								if (null != view) {
									view.setBackgroundResource(R.drawable.circle_menu_item_primary)
									view.background.alpha = if (item == null) 25 else 255
								}
								val drawable: Drawable? = target.binding.toolbar.menu.findItem(R.id.live_feed_filter).icon

								// The icon is tinted colorPrimary when there is no filter and
								// colorOnPrimary when a filter is active, so it stays in contrast
								// with the background alpha set above.
								if (null != drawable) {
									val context = target.requireContext()
									drawable.setTint(
										SnackbarUtils.resolveColor(
											context,
											(if ((item == null)) R.attr.colorPrimary else R.attr.colorOnPrimary)
										)
									)

								}
							}
							2 -> {
								val target: SchoolsViewModel = target as SchoolsViewModel
								// The school list, null included, is forwarded with postValue.
								val item = value as List<SchoolUI>?
								target.schools.postValue(item)
							}
							3 -> {
								val target: SectionsMenuFragment = target as SectionsMenuFragment
								// The emitted value is ignored, and any emission triggers a back
								// press.
								target.requireActivity().onBackPressed()
							}
							4 -> {
								val target: SubmissionHistoryFragment = target as SubmissionHistoryFragment
								// The cast is non-null, so this branch expects a list on every
								// emission.
								val submissions = value as List<SubmitAssignmentTwoLine>
								target.adapter.updateList(submissions)
							}
							5 -> {
								val target: SubmitAssignmentFragment = target as SubmitAssignmentFragment
								val uiState = value as UiState?

								when (uiState) {
									UiState.RESUBMIT -> target.binding.submitButton.text =
										target.getString(R.string.resubmit)
									UiState.MARK_AS_DONE -> target.binding.submitButton.text =
										target.getString(R.string.mark_as_done)
									else -> {
										target.binding.submitButton.text = target.getString(R.string.submit)
									}
								}
							}
							6 -> {
								val target: ViewAssignmentFragment = target as ViewAssignmentFragment
								val resource = value as Resource
								// Only FAILED and SUCCEEDED trigger a handler, and any other
								// status changes nothing.
								if (resource.status == Resource.Status.FAILED) {
									target.viewModel.handleFailure()
								}
								if (resource.status == Resource.Status.SUCCEEDED) {
									target.viewModel.handleSuccess()
								}
							}
							7 -> {
								val target :AttachmentsBottomSheetDialog= target as AttachmentsBottomSheetDialog
								val isSuccess:Boolean = value as Boolean
								if (isSuccess) {
									target.dismiss()
								}
							}
							8 -> {
								val target: TermsOfUseFragment = target as TermsOfUseFragment
								val event = value as Event<*>
								// The screen navigates up only when FormUtils.isAccepted returns
								// true for the content read from the event.
								if (FormUtils.isAccepted(event.getContentIfNotHandled() as Boolean?)) {
									NavigationUtils.getNavController(target).navigateUp()
								}
							}
							9 -> {
								val target: CalendarView = target as CalendarView
								val relatedPosition: Int = value as Int
								// Passing false as the second argument turns off smooth scrolling,
								// so the pager jumps straight to the page.
								target.binding.pager.setCurrentItem(relatedPosition, false)
							}
							10 -> {
								val target: DocumentsListViewModel = target as DocumentsListViewModel
								val dataState = value as ResultState<*>?

								if (dataState is ResultState.Success<*>) {
									val documentsFolder = DocumentsFolderMapper.toUi(
										dataState.data as FolderModel)
									// The root folder's id is forced to -1 before publishing. The
									// stack, the folder-id source and the selected folder all then
									// carry -1 for the root, and the stack is reset to contain
									// only that folder.
									documentsFolder.id = -1L
									target.foldersStack.value = arrayListOf(documentsFolder)
									target.folderIdSource.postValue(documentsFolder.id)
									target.selectedFolder.postValue(ResultState.Success(data = documentsFolder))
								} else if (dataState is ResultState.Failure<*>) {
									// On failure the stack and the folder id stay as they were.
									// Only the selected folder receives the mapped data together
									// with the failure code.
									target.selectedFolder.postValue(ResultState.Failure(
										data = DocumentsFolderMapper.toUi(dataState.data as FolderModel),
										code = dataState.code))
								}
								// isRefreshing is true only while Loading. Success, failure and
								// null all clear it.
								target.isRefreshing.postValue(
									dataState is ResultState.Loading)
							}
							11 ->{
								val  target: EventsFragment = target as EventsFragment
								val item: FilterOption? = value as FilterOption?
								val viewModel = target.viewModel
								val filterId: Long? = item?.id
								val dataSourceFactory = viewModel.eventsDataSourceFactory
								// This mirrors the filter in type 1, but stores the id on the
								// events data source factory and refreshes that factory on every
								// emission.
								if (filterId != dataSourceFactory.filterId) {
									dataSourceFactory.filterId = filterId
								}

								dataSourceFactory.refresh()
								val eventsFilterView:View? = target.binding.toolbar.getChildAt(0)
									.findViewById<View>(R.id.events_filter)

								if (null != eventsFilterView) {
									eventsFilterView.setBackgroundResource(R.drawable.circle_menu_item_primary)
									eventsFilterView.background.alpha = if (item == null) 25 else 255
								}
								val icon : Drawable? = target.binding.toolbar.menu.findItem(
									R.id.events_filter).icon

								if (null != icon) {
									val context = target.requireContext()
									icon.setTint(
										SnackbarUtils.resolveColor(
											context,
											if (item == null) R.attr.colorPrimary else R.attr.colorOnPrimary
										)
									)
								}
							}
							12->{
								val target: SuccessDataHolder = target as SuccessDataHolder
								val componentState = value as ResultState<*>?
									if (componentState is ResultState.Success<*>) {
										val componentLiveData: MutableLiveData<Any?> =  target.liveData as MutableLiveData<Any?>
										componentLiveData.value = componentState.data
									}

							}
							13 -> {
								val target: StaffFragment = target as StaffFragment
								var result: FilterResult? = value as FilterResult
								// Results of any type other than STAFF are dropped. For a staff
								// result, each option is mapped to a StaffItem from its name and
								// id, and then the current selection is cleared.
								if (result!!.type != FilterType.STAFF) {
									result = null
								}
									if (null != result) {
										target.viewModel.staffList.postValue(
											result.options.map { filterOption->
											StaffItem.of(
												filterOption.name,
												filterOption.id
											)
										})
										target.viewModel.selectedStaff.postValue(null)
									}

							}
							14 -> {
								val target: MessagesThreadFragment = target as MessagesThreadFragment
								val resolutionState = value as ResolutionState?
								target.viewModel.dialogStateLive.postValue(ResolutionState.Reset)

										// A Reset dialog state is posted first. Resolved shows the
										// success message, NotResolved shows the failure message
										// with the flag set to true, and any other state shows
										// nothing.
										if (resolutionState === ResolutionState.Resolved) {
											SnackbarUtils.showSnackbar(
												target.binding.root,
												target.getString(R.string.flag_successfully_removed),
												false,
											)
										} else if (resolutionState === ResolutionState.NotResolved) {
											SnackbarUtils.showSnackbar(
												target.binding.root,
												target.getString(R.string.flag_fail_removed),
												true,
											)
										}
							}
							else -> {
								val target: SelectionBottomSheetDialog = target as SelectionBottomSheetDialog
								val selection = value as List<*>
								// For a non-empty list, the first item goes to onSingleSelection.
								// For an empty list, onCancelled is invoked if it is set, and the
								// sheet is dismissed.
								if (selection.isNotEmpty()) {
									target.onSingleSelection(selection.first() as OrganizationItem)
								} else {
									target.onCancelled?.invoke()
									target.dismiss()
								}
								// After that, in both cases, the whole list goes to
								// onMultiSelection and is compared against the initially selected
								// items before the sheet is dismissed.
								val selectedItems = selection.map { it as OrganizationItem }
								target.onMultiSelection(selectedItems)
								target.oldNewMultipleSelection(target.initSelectedItems.toList(), selectedItems)
								target.dismiss()
							}
						}
						return
}}
