/*
 * Handles many LiveData sources with a single observer type: the constructor's kind picks one of
 * fifteen branches, and kinds 0 to 13 each have their own. Each branch casts the target and the
 * emitted value to the types that branch expects, then updates that screen or its view model
 * directly. A kind and target that do not match fail at the first cast with a ClassCastException.
 * Any kind outside 0 to 13 falls to the message-thread branch.
 */
package app.main.listeners

import android.Manifest
import android.content.Intent
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.class_section_menu.ClassSectionMenuFragment
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.juniata.R
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.pages.ui.PagesFragment
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.worker.MessageThreadWorker
import androidx.transition.TransitionManager as AndroidxTransitionManager
import app.util.ImageEditorResult
import assignments.ConfirmExitListener
import app.classwork.ClassworkListViewModel
import app.menu.TextPair
import app.documents.DocumentsListViewModel
import app.util.ImageEditAdapter
import extensions.resolveColor
import extensions.setStatusColor
import extensions.showDialog
import documents.model.FolderModel as Folder
import pageitems.Page
import common.ResultState
import schools.SchoolComparator
import schools.SchoolItem
import sections.SectionItem
import sections.SectionType
import tasks.PostedTask
import threads.WorkInfoObserver
import updates.UpdateEvent
import updates.UpdateType

// One observer class serves several screens; `kind` selects the screen-specific handling.
class ResultObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // The emitted value is ignored; every emission opens a new class section menu
                // fragment.
                activity.showFragment(ClassSectionMenuFragment())
            }
            1 -> {
                val fragment = target as SelectSchoolsDialogFragment
                @Suppress("UNCHECKED_CAST")
                val items = value as List<SchoolItem>
                // sortedWith returns a new list, so the adapter receives schools in
                // SchoolComparator order and the emitted list is left as it was.
                fragment.adapter.submit(items.sortedWith(SchoolComparator()))
            }
            2 -> {
                val fragment = target as ViewAssignmentFragment
                val show = value as Boolean
                // true asks for confirmation through a dialog whose listener acts on the fragment;
                // false pops the back stack at once with no prompt.
                if (show) {
                    fragment.requireContext().showDialog(
                        R.string.create_exit_title, R.string.create_exit_message,
                        ConfirmExitListener(fragment)
                    )
                } else {
                    fragment.findNavController().popBackStack()
                }
            }
            3 -> {
                val fragment = target as AttachmentsBottomSheetDialog
                val color = value as Int
                // The value is a status-bar colour; the title comes from the view model, not from
                // the value.
                fragment.binding.title.text = fragment.viewModel.title.value
                // The safe calls let a sheet with no activity skip the colour change while still
                // setting loading and hiding the keyboard.
                fragment.activity?.window?.decorView?.setStatusColor(color)
                fragment.setLoading(true)
                fragment.dismissKeyboard()
                return
            }
            4 -> {
                val fragment = target as LoginFragment
                val show = value as Boolean
                // One flag drives both the header animation and the secondary controls'
                // visibility, so the two always change together.
                fragment.animateHeader(show)
                fragment.binding.secondaryControls.isVisible = show
            }
            5 -> {
                val viewModel = target as ClassworkListViewModel
                val update = value as UpdateEvent?
                if (update != null) {
                    val classroom = viewModel.sectionProvider.currentSection.value.item
                    if (update.sectionId == classroom.id && update.type == UpdateType.CLASSWORK) {
                        viewModel.classworkUpdates.value = update
                    }
                }
            }
            6 -> {
                val activity = target as ImageEditorActivity
                @Suppress("UNCHECKED_CAST")
                val list = value as ArrayList<ImageEditorResult>?
                list?.let {
                    if (activity.binding.cropImageView.croppedImage == null) {
                        // The chain yields null, and add is skipped, when images is null or empty
                        // or the first image is already selected.
                        activity.viewModel.images.value?.takeIf { it.isNotEmpty() }?.firstOrNull()?.takeUnless { it.isSelected }?.let {
                            activity.viewModel.add(
                                it
                            )
                        }
                    } // if nothing is cropped, use the first image, once: selecting it emits the list again.
                    // Every non-null emission builds a fresh adapter from the emitted list, the
                    // view model and maxCount, and attaches it before updateUi refreshes the rest
                    // of the screen.
                    activity.imageEditorAdapter = ImageEditAdapter(it, activity.viewModel, activity.maxCount)
                    activity.binding.rvImages.adapter = activity.imageEditorAdapter
                    activity.updateUi()
                }
            }
            7 -> {
                val viewModel = target as DocumentsListViewModel
                val response = value as ResultState<*>
                // On success the folder is converted to its UI form. If that form is not already
                // in currentFolders, it is appended, becomes the current folder id, and the
                // updated list is posted.
                if (response is ResultState.Success) {
                    val newFolder = response.data as Folder
                    val folders = viewModel.currentFolders
                    if (viewModel.documentsMapper.toFolderUi(newFolder) !in folders) {
                        folders.add(viewModel.documentsMapper.toFolderUi(newFolder))
                        viewModel.folderIdSource.value = newFolder.id
                        viewModel.foldersStack.postValue(folders)
                    }
                }

                // An error may still carry a folder. One with id 0 is not added, yet the list is
                // still reposted when its UI form is absent: id 0 posts the unchanged list, while
                // id 12 first appends and selects folder 12.
                if (response is ResultState.Error) {
                    val newFolder = response.data as Folder?
                    val folders = viewModel.currentFolders
                    if (viewModel.documentsMapper.toFolderUi(newFolder) !in folders) {
                        if (newFolder != null && newFolder.id != 0L) {
                            folders.add(viewModel.documentsMapper.toFolderUi(newFolder))
                            viewModel.folderIdSource.value = newFolder.id
                        }
                        viewModel.foldersStack.postValue(folders)
                    }
                }
                // This runs for every state, so refreshing is true only while Loading and is
                // cleared by Success, Error or any other state.
                viewModel.isRefreshing.value = response is ResultState.Loading
            }
            8 -> {
                val fragment = target as AthleticsFragment
                // first decides whether the event calendar is shown; second only decides whether
                // the toolbar change is animated.
                val pair = value as Pair<*, *>
                if (pair.second as Boolean) TransitionManager.beginDelayedTransition(fragment.binding.toolbar)
                val showEventCalendar = pair.first as Boolean
                // findViewById may return null, and the safe calls then skip styling when the
                // calendar item view is absent.
                fragment.binding.navMenu.getChildAt(0)
                    .findViewById<View>(R.id.athletics_menu_calendar)
                    ?.setBackgroundResource(R.drawable.circle_menu_item_primary)
                // Alpha 255 shows the circular background fully while the calendar is on, and 25
                // leaves it faint; the icon tint below switches between colorOnPrimary and
                // colorPrimary to match.
                fragment.binding.navMenu.getChildAt(0)
                    .findViewById<View>(R.id.athletics_menu_calendar)?.background?.alpha =
                    if (showEventCalendar) 255 else 25
                fragment.binding.navMenu.menu.getItem(0).icon?.setTint(
                    fragment.requireContext().resolveColor(
                        if (showEventCalendar)
                            R.attr.colorOnPrimary
                        else
                            R.attr.colorPrimary
                    )
                )
                fragment.binding.recyclerViewEvents.isVisible = showEventCalendar
            }
            9 -> {
                val fragment = target as DiningFragment
                val pair = value as TextPair
                with(fragment.binding.descriptionView) {
                    isEnabled = true
                    // A null or empty second text is replaced with the USDA disclaimer string
                    // resource.
                    text = pair.second.let {
                        if (it.isNullOrEmpty()) {
                            fragment.resources.getString(R.string.usda_disclaimer)
                        } else {
                            pair.second
                        }
                    }
                }
            }
            10 -> {
                val fragment = target as FormsFragment
                val status = value as SectionItem
                // Only FORMS items are handled, and any other section type leaves the screen as it
                // was. For a forms item, the app bar is expanded, the title is set, and loading of
                // the description at status.url starts.
                if (status.type == SectionType.FORMS) {
                    with(fragment.binding) {
                        appBarLayout.setExpanded(true)
                        toolbarTextView.text = status.title
                        fragment.formsViewModel.loadDescription(status.url)
                    }
                }
            }
            11 -> {
                val fragment = target as NewsFragment
                val response = value as ResultState<*>

                // Loading states are skipped. Any other state, including an error, re-checks the
                // adapter's current list rather than the response's data.
                if (response !is ResultState.Loading) {
                    if (!fragment.newsAdapter.currentList.isNullOrEmpty()) {
                        fragment.binding.rvNews.visibility = View.VISIBLE

                        // The item targeted by the view model's status is looked up; no target id,
                        // a null list or no match all give -1.
                        val newsId = fragment.newsViewModel.status.value?.targetId
                        val index =
                            fragment.newsAdapter.currentList?.indexOfFirst { it.id == newsId }
                                ?: -1

                        // If target id 42 sits at position 3, the list jumps to 3 and queues
                        // PostedTask for that index; with -1 it scrolls smoothly to the top and
                        // expands the app bar.
                        if (index >= 0) {
                            fragment.binding.rvNews.scrollToPosition(index)
                            // post queues the task on the view's message queue, so it runs after
                            // this handler returns rather than during the scroll request.
                            fragment.binding.rvNews.post(PostedTask(2, fragment, index))
                        } else {
                            fragment.binding.rvNews.smoothScrollToPosition(0)
                            fragment.binding.appBarLayout.setExpanded(true)
                        }
                    } else {
                        fragment.binding.rvNews.visibility = View.GONE
                    }


                    // The empty view uses the same null-or-empty check as the list, so exactly one
                    // of the two is visible.
                    fragment.binding.empty.visibility =
                        if (fragment.newsAdapter.currentList.isNullOrEmpty())
                            View.VISIBLE
                        else
                            View.GONE
                }
            }
            12 -> {
                val fragment = target as PagesFragment
                @Suppress("UNCHECKED_CAST")
                val result = value as List<Page>
                // The transition begins before any tab change so that the change is animated. An
                // empty result leaves the existing tabs in place.
                AndroidxTransitionManager.beginDelayedTransition(fragment.binding.root as ViewGroup, null)
                if (result.isNotEmpty()) {
                    // Tabs are rebuilt from scratch, one per page in list order, each labelled
                    // with the page title.
                    fragment.binding.tabLayoutTitle.removeAllTabs()
                    result.forEach { page ->
                        fragment.binding.tabLayoutTitle.addTab(
                            fragment.binding.tabLayoutTitle.newTab().apply {
                                text = page.title
                            }
                        )
                    }
                }

            }

            13 -> {
                val fragment = target as StaffDetailBottomSheet
                val intent = value as Intent?
                intent?.let {
                    // Each branch that acts on the intent then clears intentEvent. A call without
                    // CALL_PHONE permission only requests the permission and leaves the event set.
                    when (it.action) {
                        Intent.ACTION_CALL -> {
                            if (fragment.permissionsManager.isGranted(
                                    fragment.requireContext(),
                                    Manifest.permission.CALL_PHONE
                                )
                            ) {
                                fragment.startIntent(it)
                                fragment.viewModel.intentEvent.value = null
                            } else {
                                fragment.permissionsManager.request(fragment)
                            }
                        }
                        Intent.ACTION_VIEW -> {
                            // View intents are not started as intents. The url extra, or an empty
                            // string when it is missing, is passed to the
                            // webview_fragment_nav_graph destination with an empty title.
                            fragment.findNavController().navigate(
                                R.id.webview_fragment_nav_graph,
                                bundleOf(
                                    "url" to it.getStringExtra("url").orEmpty(),
                                    "title" to ""
                                ),
                                null,
                                null
                            )
                            fragment.viewModel.intentEvent.value = null
                        }
                        else -> {
                            fragment.startIntent(it)
                            fragment.viewModel.intentEvent.value = null
                        }
                    }
                }
            }
            else -> {
                // The value is the message id, which is sent as message_id input data to a
                // one-time MessageThreadWorker.
                val fragment = target as MessagesThreadFragment
                val messageId = value as String?
                val requestBuilder = OneTimeWorkRequestBuilder<MessageThreadWorker>().setInputData(
                    workDataOf(Pair("message_id", messageId))
                )
                val workRequest = requestBuilder.build()
                // Each emission enqueues a separate request. Its WorkInfo is observed with the
                // fragment's view lifecycle owner, so LiveData drops the WorkInfoObserver when the
                // view is destroyed.
                fragment.workManager.value.enqueue(workRequest)
                fragment.workManager.value.getWorkInfoByIdLiveData(workRequest.id)
                    .observe(fragment.viewLifecycleOwner, WorkInfoObserver(fragment, 1))
            }
        }
    }
}
