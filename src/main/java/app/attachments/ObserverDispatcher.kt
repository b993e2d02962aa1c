/*
 * One Observer implementation serves many screens: onChanged casts both the host and the incoming
 * value according to caseIndex, then runs that case's UI or state update. Each instance is bound
 * to one host for its lifetime, so caseIndex and the host's real type must match or the cast
 * throws. Most cases drive the host's binding, adapters or navigation directly, while case 4
 * rewrites view model state instead. Any index without its own branch falls through to navigating
 * up, whatever value arrives.
 */
package app.attachments

import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.events.CalendarEvent
import choices.ChoicesAdapter
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import app.documents.DocumentsListViewModel
import app.documents.selectLastTab
import extensions.orFalse
import documents.model.FolderModel
import app.forms2.FormV2DetailsViewModel.RequiredQuestion
import app.ui.SnackbarUtils.hideKeyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.Choice
import organization.OrganizationItem
import pagination.DiningItem
import sections.SectionItem as Section
import sections.SectionType
import common.ResultState
import java.text.SimpleDateFormat
import java.util.Locale

// Observer shared by several screens; caseIndex selects the host type and how it reacts.
class ObserverDispatcher(val caseIndex: Int, val host: Any) :
    Observer<Any?> {

    /**
     * Casts to generic types such as ResultState<DocumentsFolderUI> or List<RequiredQuestion>
     * check only the raw class at runtime, which is what this suppression covers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(data: Any?) {
        when (caseIndex) {
            0 -> with(host as AttachmentsBottomSheetDialog) {
                // A non-null Boolean is required here; true disables the action button and false
                // enables it.
                val event = data as Boolean
                binding.actionButton.isEnabled = event.not()
            }
            1 -> with(host as LoginFragment) {
                // Any non-null value, true or false, hides the keyboard; only null is ignored.
                val event = data as Boolean?
                event?.let {
                    hideKeyboard(binding.root, null)
                }
            }
            2 -> with(host as ImageEditorActivity) {
                val event = data as Boolean
                if (event) {
                    showDeleteOption()
                } else {
                    // INVISIBLE keeps the button's layout space, and the toolbar menu item is
                    // hidden as well.
                    binding.deleteButton.visibility = View.INVISIBLE
                    binding.toolbar.menu.findItem(R.id.delete_menu).isVisible = false
                }
            }
            3 -> with(host as DocumentsFragment) {
                val folderState = data as ResultState<DocumentsFolderUI>?
                folderState?.data?.let { folder ->
                    val folders: MutableList<DocumentUI> = mutableListOf()
                    // Copying into a new list means the parent row inserted below changes only
                    // this list, not folder.documents.
                    folders.addAll(folder.documents)

                    // The size of this folder stack decides how many breadcrumb tabs remain below.
                    val folderTree = viewModel.currentFolders

                    // Id -1 marks every entry as a root parent folder, -2 leaves entries
                    // untouched, and any other id flags entries as children; the flags are set on
                    // the elements themselves.
                    when (folder.id) {
                        // root folder
                        -1L -> {
                            folders.map {
                                it.isParentFolder = true
                                it.isRootDirectory = true
                                it
                            }
                        }
                        -2L -> {
                            //do nothing
                        }
                        else -> {
                            folders.map { it.isChildFile = true }
                            folder.isParentFolder = true
                            // A folder holding 3 documents becomes a 4-entry list with the folder
                            // itself first.
                            folders.add(0, folder)
                        }
                    }

                    // The first tab shows the materials label when the selected class has a
                    // non-empty id, otherwise the current section name or an empty string.
                    if (binding.tabLayout.tabCount == 0) {
                        val tab = binding.tabLayout.newTab()
                        tab.setText(
                            if (viewModel.selectedClass.value?.content?.id?.isNotEmpty()
                                    .orFalse()
                            ) getString(R.string.materials) else viewModel.currentSection.value.orEmpty()
                        )
                        binding.tabLayout.addTab(tab)
                    } else {
                        // Extra tabs are dropped from the end, for example 4 tabs with a stack of
                        // 2 leaves 2 tabs.
                        while (binding.tabLayout.tabCount > folderTree.size) {
                            binding.tabLayout.removeTabAt(binding.tabLayout.tabCount - 1)
                        }
                        // At most one tab is added per emission, so 1 tab with a stack of 3
                        // becomes 2 tabs.
                        if (folderTree.size > binding.tabLayout.tabCount) {
                            val tab = binding.tabLayout.newTab()
                            tab.setText("/ ${folderTree.last().folderName}")
                            binding.tabLayout.addTab(tab)
                        }
                    }

                    // the lateinit job is not set before the first folder arrives
                    val runningJob = try {
                        tabChangeCountDownJob
                    } catch (e: UninitializedPropertyAccessException) {
                        null
                    }
                    // The pending tab selection is cancelled so only the newest emission selects
                    // the last tab.
                    if (runningJob != null && runningJob.isActive) {
                        runningJob.cancel(null)
                    }
                    tabChangeCountDownJob = CoroutineScope(Dispatchers.Main).launch {
                        selectLastTab()
                    }

                    // Resubmission happens only when membership or size differs, so the same 3
                    // items in a new order are not resubmitted.
                    if (!(adapter.currentList.containsAll(folders) && adapter.currentList.size == folders.size)) {
                        adapter.submitList(folders)
                    }

                    binding.documentsList.visibility = if (folders.isEmpty()) View.GONE else View.VISIBLE
                    binding.emptyView.visibility = if (folders.isEmpty()) View.VISIBLE else View.GONE
                }

                // This check sits outside the data block, so a failure shows its message even when
                // no folder data arrived.
                if (folderState is ResultState.Failure) {
                    val message = folderState.message
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
            4 -> with(host as DocumentsListViewModel) {
                val event = data as ResultState<FolderModel>
                // Every non-Loading state is treated as carrying a non-null FolderModel; the casts
                // below throw otherwise.
                if (event !is ResultState.Loading) {
                    val oldFoldersStack = foldersStack
                    val newFoldersStack = currentFolders
                    // Only the first entry with id -2 is removed before the new folder is pushed
                    // on top.
                    newFoldersStack.find {
                        it.id == -2L
                    }?.let { newFoldersStack.remove(it) }

                    newFoldersStack.add(documentsMapper.toFolderUI(event.data as FolderModel))

                    // The stack is published before selectedFolder, folderIdSource and
                    // isRefreshing are set, so anything reacting to selectedFolder sees the new
                    // folder already on the stack.
                    oldFoldersStack.value = newFoldersStack
                    selectedFolder.value = ResultState.Success(documentsMapper.toFolderUI(event.data as FolderModel))
                    folderIdSource.value = (event.data as FolderModel).id
                    isRefreshing.value = false
                }
            }
            5 -> with(host as DiningFragment) {
                val event = data as DiningItem
                diningAdapter.submitList(event)
                binding.swipeRefresh.isRefreshing = false
                // Scrolling to the top and expanding the app bar happen only when the adapter list
                // is non-empty.
                if (!diningAdapter.currentList.isNullOrEmpty()) {
                    binding.diningList.scrollToPosition(0)
                    binding.appBar.setExpanded(true)
                }
            }
            6 -> with(host as EventsFragment) {
                val event = data as CalendarEvent

                // Empty title, location and description are left out of the insert intent, while
                // all-day, private access and busy availability are always set.
                val intent = Intent(Intent.ACTION_INSERT).apply {
                    type = "vnd.android.cursor.item/event"
                    if (event.title.isNotEmpty()) putExtra(CalendarContract.Events.TITLE, event.title)
                    if (event.location.isNotEmpty()) putExtra(
                        CalendarContract.Events.EVENT_LOCATION,
                        event.location
                    )
                    if (event.description.isNotEmpty()) putExtra(
                        CalendarContract.Events.DESCRIPTION,
                        event.description
                    )
                    putExtra(CalendarContract.Events.ALL_DAY, event.allDay)
                    // A date string that does not begin with this pattern makes parse throw
                    // ParseException, which nothing here catches.
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    val start = format.parse(event.startDate)
                    putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start?.time)
                    val end = format.parse(event.endDate)
                    putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end?.time)
                    putExtra(
                        CalendarContract.Events.ACCESS_LEVEL,
                        CalendarContract.Events.ACCESS_PRIVATE
                    )
                    putExtra(
                        CalendarContract.Events.AVAILABILITY,
                        CalendarContract.Events.AVAILABILITY_BUSY
                    )
                }
                startActivity(intent)
            }
            7 -> with(host as FormV2DetailsFragment) {
                // Only the rows at each question's index are refreshed, not the whole form list.
                val event = data as List<RequiredQuestion>
                for (entry in event) {
                    individualFormAdapter.notifyItemChanged(entry.index)
                }
            }
            8 -> with(host as NewsFragment) {
                val event = data as Section
                // Sections of any other type are ignored, and items are stored before
                // loadNews(null) runs.
                if (event.type == SectionType.NEWS) {
                    viewModel.setNewsItems(event.items)
                    viewModel.loadNews(null)
                }
            }
            9 -> with(host as SettingsFragment) {
                // A null organization clears the displayed name.
                val event = data as OrganizationItem?
                binding.organizationName.text = event?.name
            }
            10 -> with(host as StaffFragment) {
                // Any non-Loading state, null included, sets visibility from the adapter's current
                // list rather than from the event's payload.
                val event = data as ResultState<*>?
                if (event !is ResultState.Loading) {
                    binding.staffList.visibility =
                        if (adapter.currentList.isNullOrEmpty()) View.GONE else View.VISIBLE
                    binding.emptyView.visibility =
                        if (adapter.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
            11 -> with(host as ChoicesAdapter.ViewHolder) {
                // A null choice is passed through to the binding unchanged.
                val event = data as Choice?
                binding.setChoice(event)
            }
            else -> with(host as MessagesThreadFragment) {
                // The emitted value is ignored here; every emission navigates up one destination.
                app.navigation.NavigationUtils.findNavController(this).navigateUp()
            }
        }
    }
}
