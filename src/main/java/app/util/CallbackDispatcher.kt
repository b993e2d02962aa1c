package app.util

import android.app.SearchManager
import android.content.Context
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import ao.a0_2
import ao.k0_2
import ap.g0_2
import app.staff.ClearSelectionLambda
import app.staff.StaffItemSelectedLambda
import app.staff.StaffMenuCollapseListener
import app.staff.StaffSearchQueryListener
import com.branelor.juniata.R
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Each override casts target to the type its callback expects, so target must match whichever
 * callback this instance is registered for.
 */
class CallbackDispatcher constructor(val target: Any) :
    Toolbar.OnMenuItemClickListener,
    yl.a_2,
    yl.e_2 {

    override fun c(eventObject: Any) {
        val messaging = target as FirebaseMessaging
        val subscriber = eventObject as g0_2
        val autoInit = messaging.g
        // The flag is read under the lock, falling back to messaging.a.g() when c is null.
        val autoInitEnabled = synchronized(autoInit) {
            autoInit.a()
            autoInit.c ?: messaging.a.g()
        }
        // subscriber.f(0L) runs only when the flag is true, subscriber.h.a() is non-null and g,
        // read under the subscriber's lock, is false.
        if (autoInitEnabled && subscriber.h.a() != null
        ) {
            if (!synchronized(subscriber) {
                    subscriber.g
                }) {
                subscriber.f(0L)
            }
        }
    }

    /**
     * Returns true whenever the task succeeded, even if the report file could not be deleted; that
     * failure is only logged.
     */
    override fun f(task: yl.g_2): Any? {
        target as k0_2
        var enqueued: Boolean
        if (task.m()) {
            val result: a0_2 = task.i() as a0_2
            val logger = ai.c_2.y
            logger.l("Crashlytics report successfully enqueued to DataTransport: " + result.c())
            val file = result.b()
            if (file.delete()) {
                logger.l("Deleted report file: ${file.path}")
            } else {
                logger.y("Crashlytics could not delete report file: ${file.path}", null)
            }
            enqueued = true
        } else {
            val exception = task.h()
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", exception)
            enqueued = false
        }
        return enqueued
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as StaffFragment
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
            // With no filter selected, -1 is passed as the selected id.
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

        // Item ids other than search and filter are still reported as handled.
        return true
    }
}
