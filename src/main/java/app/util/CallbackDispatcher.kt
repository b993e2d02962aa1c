/*
 * Acts as three unrelated callbacks in one class, each casting the single `target` to the type it
 * needs: a FirebaseMessaging for a topic subscriber's success, a SessionReportingCoordinator for a
 * Crashlytics report task continuation, and a StaffFragment for toolbar menu clicks. An instance
 * must be built with the target that matches the interface it is registered as, or the cast throws
 * ClassCastException. The three paths share no state apart from `target`.
 */
package app.util

import android.app.SearchManager
import android.content.Context
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.staff.ClearSelectionLambda
import app.staff.StaffItemSelectedLambda
import app.staff.StaffMenuCollapseListener
import app.staff.StaffSearchQueryListener
import com.branelor.juniata.R
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.TopicsSubscriber

class CallbackDispatcher constructor(val target: Any) :
    Toolbar.OnMenuItemClickListener,
    Continuation<CrashlyticsReportWithSessionId, Boolean>,
    OnSuccessListener<TopicsSubscriber> {

    /**
     * Requests an immediate topic sync once the subscriber is ready, but only when auto-init is on
     * and nothing is already syncing.
     */
    override fun onSuccess(subscriber: TopicsSubscriber) {
        val messaging = target as FirebaseMessaging
        val autoInit = messaging.autoInit
        // The flag is read under the lock, falling back to the app's data collection default when
        // autoInitEnabled is null.
        val autoInitEnabled = synchronized(autoInit) {
            autoInit.initialize()
            autoInit.autoInitEnabled ?: messaging.firebaseApp.isDataCollectionDefaultEnabled
        }
        // A sync is scheduled only when the flag is true, a topic operation is pending and no sync,
        // read under the subscriber's lock, is scheduled or running.
        if (autoInitEnabled && subscriber.store.nextTopicOperation != null
        ) {
            if (!synchronized(subscriber) {
                    subscriber.syncScheduledOrRunning
                }) {
                // A delay of zero seconds asks for the sync to start now and not after a backoff.
                subscriber.syncWithDelaySecondsInternal(0L)
            }
        }
    }

    override fun then(task: Task<CrashlyticsReportWithSessionId>): Boolean {
        // The cast result is not used; it only checks that the instance was built for a
        // SessionReportingCoordinator.
        target as SessionReportingCoordinator
        var enqueued: Boolean
        if (task.isSuccessful) {
            val result: CrashlyticsReportWithSessionId = task.result
            val logger = Logger.getLogger()
            logger.d("Crashlytics report successfully enqueued to DataTransport: " + result.sessionId)
            val file = result.reportFile
            // A failed delete is only logged as a warning and the result still counts as enqueued,
            // because the report already reached DataTransport.
            if (file.delete()) {
                logger.d("Deleted report file: ${file.path}")
            } else {
                logger.w("Crashlytics could not delete report file: ${file.path}", null)
            }
            enqueued = true
        } else {
            // The exception may be null; Log.w accepts a null throwable.
            val exception = task.exception
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", exception)
            enqueued = false
        }
        // True only when the task succeeded, whatever happened to the report file.
        return enqueued
    }

    /**
     * Every branch returns true, so the click is reported as handled even for an item id that
     * matches neither branch.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as StaffFragment
        // Wires the search action view to the activity's searchable config, plus collapse and
        // query listeners that act on the fragment.
        if (item.itemId == R.id.menu_search) {
            fragment.searchItem = item
            fragment.searchView = fragment.searchItem.actionView as SearchView
            val searchManager: SearchManager = fragment.requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
            fragment.searchView?.setSearchableInfo(searchManager.getSearchableInfo(fragment.requireActivity().componentName))
            fragment.searchItem.setOnActionExpandListener(StaffMenuCollapseListener(fragment))
            fragment.searchView?.setOnQueryTextListener(StaffSearchQueryListener(fragment))
            return true
        }
        if (item.itemId == R.id.menu_filter) {
            // With no filter options loaded, the dialog gets an empty array; with no selected
            // filter, -1L is passed as the selected id.
            SelectionBottomSheetDialog.show(
                fragment.parentFragmentManager,
                fragment.resources.getString(R.string.staff_filter_title),
                (fragment.viewModel.filterOptions.value ?: emptyList()).toTypedArray(),
                fragment.viewModel.selectedFilter.value?.id ?: -1L,
                StaffItemSelectedLambda(fragment),
                ClearSelectionLambda(fragment)
            )
            return true
        }

        return true
    }
}
