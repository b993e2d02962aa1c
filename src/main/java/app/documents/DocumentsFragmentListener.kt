package app.documents

import android.database.sqlite.SQLiteDatabase
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.media.notifications.ui.NotificationsFragment

/**
 * One listener serving several roles. Each method casts target to the type it needs, so a
 * mismatched target only throws when that method runs.
 */
class DocumentsFragmentListener(private val target: Any) : Toolbar.OnMenuItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, pk.t_2.a_2<Any?, Any?>, zn.b_2 {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as DocumentPreviewFragment
        // Only menu_more navigates, yet every click is reported as handled by returning true.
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
        // Pull-to-refresh reuses the state's retry action.
        fragment.binding.state.onRetry.invoke()
    }

    override fun apply(input: Any?): Any? {
        val store = target as pk.t_2
        val database = input as SQLiteDatabase
        // First clears every row of log_event_dropped, then writes store.u.a() into
        // last_metrics_upload_ms.
        database.compileStatement("DELETE FROM log_event_dropped")
            .execute()
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.u.a())
            .execute()
        return null
    }

    override fun a(handler: zn.a_2) {
        val proxy = target as wn.a_2
        // The type check and both registrations happen under proxy's lock, so they act as one
        // step.
        synchronized(proxy) {
            if (proxy.b is zn.c_2) {
                proxy.c.add(handler)
            }
            proxy.b.a(handler)
        }
    }
}
