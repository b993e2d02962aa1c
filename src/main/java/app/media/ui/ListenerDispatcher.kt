/*
 * Routes toolbar menu clicks, search queries, activity results, an event store cursor query and a
 * deferred Crashlytics component through one class. For results and menu clicks, kind picks the
 * branch and target is cast to the type that branch expects. Kind 4 results go to an attachments
 * fragment and any other result to a messages thread fragment; kind 2 menu clicks drive the image
 * editor, kind 0 the live feed filter and any other kind the events screen. The cursor,
 * Crashlytics and search callbacks ignore kind and only cast target. If kind and target disagree,
 * the cast throws a ClassCastException.
 */
package app.media.ui

import android.app.Activity
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import app.messagethread.AttachmentDownloadCallback
import callbacks.MessageDownloadCallback
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.juniata.R
import com.branelor.media.events.ui.EventsFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.theartofdev.edmodo.cropper.CropImageView
import editor.DeleteImageCancelListener
import app.util.DeleteImageConfirmListener
import com.branelor.juniata.databinding.ImageEditorBinding
import events.EventsFilterClearedHandler
import events.EventsFilterSelectedHandler
import filter.FilterItemFactory
import listeners.SearchListener
import com.branelor.juniata.databinding.MessagesThreadBinding
import filter.FilterOption as FilterSource
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import query.SearchQueryListener
import search.SearchTask
import app.ui.SnackbarUtils

/**
 * One listener object shared by several screens; [kind] selects the behaviour and [target] is the
 * object it acts on.
 */
class ListenerDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) :
    Toolbar.OnMenuItemClickListener,
    SearchQueryListener,
    ActivityResultCallback<ActivityResult>,
    SQLiteEventStore.Function<Cursor, Any?>,
    Deferred.DeferredHandler<CrashlyticsNativeComponent> {
    /**
     * Opens the picked URI for writing and hands the descriptor to a downloader; a null or non-OK
     * result takes the failure path of its branch.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            4 -> {
                val fragment = target as MessagesThreadAttachmentsFragment
                // A cancelled or failed pick lets the permission helper handle the failure for the
                // pending attachment.
                if (result === null || result.resultCode != Activity.RESULT_OK) {
                    fragment.permissionHelper.handleResultFailure(fragment.attachment)
                } else {
                    val selectedFileUri = result.data?.data
                    // An OK result without a data URI does nothing here.
                    if (selectedFileUri !== null) {
                        // Mode "w" opens the picked document for writing; the descriptor becomes
                        // the download destination.
                        val destination = fragment.requireContext().contentResolver.openFileDescriptor(selectedFileUri, "w")
                        fragment.attachmentDownloader.download(
                            fragment.attachment,
                            destination,
                            AttachmentDownloadCallback(fragment)
                        )
                    }
                }
            }
            else -> {
                val fragment = target as MessagesThreadFragment
                // Unlike the attachment branch, only a null or non-OK result shows the error; an
                // OK result missing its intent or URI is silently ignored.
                if (result !== null && result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    if (intent !== null) {
                        val selectedFileUri = intent.data
                        if (selectedFileUri !== null) {
                            val destination = fragment.requireContext().contentResolver.openFileDescriptor(selectedFileUri, "w")
                            fragment.messageDownloader.download(
                                fragment.downloadTarget,
                                destination,
                                MessageDownloadCallback(fragment)
                            )
                        }
                    }
                } else {
                    // The binding is cast to reach the root view the snackbar attaches to.
                    val root = (fragment.binding as MessagesThreadBinding).root
                    SnackbarUtils.showSnackbar(root, R.string.error_message, true)
                }
            }
        }
    }

    /**
     * Groups the rows of [cursor] (id, then two strings) into the target map, one set per id.
     */
    override fun apply(cursor: Cursor): Any? {
        (target as MutableMap<Long, MutableSet<SQLiteEventStore.Metadata>>).apply {
            // Example: rows (7,a,b), (7,c,d), (9,a,b) leave 7 mapped to a set holding (a,b) and
            // (c,d), and 9 mapped to a set holding (a,b).
            while (cursor.moveToNext()) {
                get(cursor.getLong(0))?.add(SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2))) ?: run {
                    put(
                        cursor.getLong(0),
                        HashSet<SQLiteEventStore.Metadata>().apply { add(SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2))) }
                    )
                }
            }
        }
        // Results go into the target map, so the return value is always null.
        return null
    }

    /**
     * Runs once the deferred provider is ready and stores provider.get() through the proxy's
     * availableNativeComponent.
     */
    override fun handle(provider: Provider<CrashlyticsNativeComponent>) {
        (target as CrashlyticsNativeComponentDeferredProxy).apply {
            // The debug line is written only when the FirebaseCrashlytics tag is loggable at
            // DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
            }
            availableNativeComponent.set(provider.get())
        }
    }

    /**
     * query must be a String, or the cast throws before any search starts.
     */
    override fun onQueryChanged(query: Any?) {
        val listener = target as SearchListener
        val text = query as String
        listener.searchManager.apply {
            // this is the searchManager; each query change launches a new SearchTask on the IO
            // dispatcher inside its scope.
            scope.launch(Dispatchers.IO, block = SearchTask(text, this, null))
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            2 -> {
                val activity = target as ImageEditorActivity
                when (item.itemId) {
                    // Only shows a confirmation dialog; the Yes button's
                    // DeleteImageConfirmListener acts on the activity, and No is handled by
                    // DeleteImageCancelListener.
                    R.id.delete_menu -> {
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle(activity.resources.getString(R.string.delete_image_title))
                        builder.setMessage(activity.resources.getString(R.string.delete_image_text))
                        builder.setNegativeButton(R.string.no,
                            DeleteImageCancelListener())
                        builder.setPositiveButton(R.string.yes,
                            DeleteImageConfirmListener(activity))
                        builder.create().show()
                    }
                    R.id.crop_menu -> {
                        // The view model flag and the overlay are set only when isShowCropOverlay is
                        // false.
                        if (!(activity.binding as ImageEditorBinding).cropImageView.isShowCropOverlay) {
                            // The view model flag is set together with the overlay and guidelines
                            // on the view.
                            activity.viewModel.showCropOverlay.value = true
                            (activity.binding as ImageEditorBinding).cropImageView.run {
                                setShowCropOverlay(true)
                                setGuidelines(CropImageView.Guidelines.ON)
                            }
                        }
                        return true
                    }
                    // The rotate item is disabled before rotating by -90 degrees and starting an
                    // async crop; nothing in this method enables it again.
                    R.id.rotate_menu -> {
                        (activity.binding as ImageEditorBinding).toolbar.menu.findItem(R.id.rotate_menu).isEnabled = false
                        (activity.binding as ImageEditorBinding).cropImageView.run {
                            rotateImage(-90)
                            getCroppedImageAsync()
                            return true
                        }
                    }
                }
                // Items with no match here, and the delete item after its dialog opens, still
                // report the click as handled.
                return true
            }
            0 -> {
                val fragment = target as LiveFeedFragment
                // Other item ids are ignored but the click still counts as handled.
                if (item.itemId == R.id.live_feed_filter) {
                    val selectedItemsId =
                        (fragment.liveFeedViewModel.selectedFilter.value as FilterSource?)?.id ?: -1L
                    val parentFragmentManager = fragment.parentFragmentManager
                    val liveFeedViewModel = fragment.liveFeedViewModel
                    // A null source list yields an empty array, so the dialog opens with no
                    // options.
                    val organizations = ((liveFeedViewModel.filterSources.value as List<FilterSource>?)
                        ?.map { FilterItemFactory.create(it.name, it.id) }
                        ?: emptyList()).toTypedArray()
                    // The callbacks are set before show; a choice reaches the view model as a
                    // filter id, and clearing it sends null.
                    FiltersBottomSheetDialog().apply {
                        onFilterSelected = FilterSelectedHandler(fragment)
                        onNoFilterSelected = FilterClearedHandler(fragment)
                        // The keys filters and selected_filter_id carry the items and the current
                        // selection into the dialog.
                        arguments = (Bundle().apply {
                            putSerializable("filters", organizations)
                            putLong("selected_filter_id", selectedItemsId)
                        })
                        show(parentFragmentManager, "FiltersBottomSheetDialog")
                    }
                }
                return true
            }
            else -> {
                // Any kind other than 0 and 2 expects an EventsFragment target.
                val fragment = target as EventsFragment
                when (item.itemId) {
                    // Same dialog flow as the live feed, wired to the events view model and events
                    // handlers.
                    R.id.events_filter -> {
                        val filterId =
                            (fragment.eventsViewModel.selectedFilter.value as FilterSource?)?.id ?: -1L
                        val parentFragmentManager = fragment.parentFragmentManager
                        val eventsViewModel = fragment.eventsViewModel
                        val filters = ((eventsViewModel.filterSources.value as List<FilterSource>?)
                            ?.map { FilterItemFactory.create(it.name, it.id) }
                            ?: emptyList()).toTypedArray()
                        FiltersBottomSheetDialog().apply {
                            onFilterSelected = EventsFilterSelectedHandler(fragment)
                            onNoFilterSelected = EventsFilterClearedHandler(fragment)
                            arguments = (Bundle().apply {
                                putSerializable("filters", filters)
                                putLong("selected_filter_id", filterId)
                            })
                            show(parentFragmentManager, "FiltersBottomSheetDialog")
                        }
                    }
                    R.id.menu_calendar -> {
                        fragment.eventsViewModel.apply {
                            // Example: a mode of (false, false) becomes (true, true); a null mode
                            // stays null because let is skipped.
                            val state = mutableCalendarMode
                            val current = calendarMode.value as Pair<*, *>?
                            // Flips the first flag and always sets the second one.
                            state.setValue(current?.let { Pair(!(it.first as Boolean), true) })
                        }
                    }
                }
                // Every path of this branch, including unmatched item ids, returns true.
                return true
            }
        }
    }
}
