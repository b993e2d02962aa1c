/*
 * One listener class serves four callback interfaces, and each method casts the shared target to
 * the type it needs. Menu clicks need a preview fragment, refresh needs a notifications fragment,
 * the database function needs an event store, and breadcrumb registration needs an analytics
 * proxy. An instance only works for the callbacks whose cast matches its target; any other call
 * throws ClassCastException.
 */
package app.documents

import android.database.sqlite.SQLiteDatabase
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.media.notifications.ui.NotificationsFragment
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource

class DocumentsFragmentListener(private val target: Any) : Toolbar.OnMenuItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, SQLiteEventStore.Function<Any?, Any?>, BreadcrumbSource {

    /**
     * Returns true for every item, so all clicks count as handled even though only menu_more
     * navigates. That navigation passes the preview's file with isRooms set to false.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as DocumentPreviewFragment
        if (item.itemId == R.id.menu_more) {
            fragment.viewModel.navigate(
                ActionDocumentPreviewToDocumentsShare(
                    fragment.navArgs.file,
                    false
                )
            )
        }
        return true
    }

    override fun onRefresh() {
        val fragment = target as NotificationsFragment
        fragment.binding.state.onRetry.invoke()
    }

    override fun apply(input: Any?): Any? {
        val store = target as SQLiteEventStore
        val database = input as SQLiteDatabase
        // First clears every row of log_event_dropped, then writes the store's wall-clock time into
        // last_metrics_upload_ms.
        database.compileStatement("DELETE FROM log_event_dropped")
            .execute()
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.time)
            .execute()
        return null
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        val proxy = target as AnalyticsDeferredProxy
        // Under the proxy's lock, a handler is also kept in breadcrumbHandlerList while the source
        // is disabled. In both cases it is registered with the current source.
        synchronized(proxy) {
            if (proxy.breadcrumbSource is DisabledBreadcrumbSource) {
                proxy.breadcrumbHandlerList.add(handler)
            }
            proxy.breadcrumbSource.registerBreadcrumbHandler(handler)
        }
    }
}
