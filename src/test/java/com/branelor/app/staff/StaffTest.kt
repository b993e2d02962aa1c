/*
 * Robolectric tests of the staff directory screen: the list as a two-column grid, search, back
 * handling, the filter sheet, the empty state and the contact sheet's email, call and website
 * actions. Before each test, setup starts the app, opens the section and waits until the
 * StaffFragment shows names. names() and search() each idle the main looper for a second first, so
 * pending frames and the search debounce have run before rows are read. The staff field is the
 * fragment captured once in setup, and every helper reads its binding.
 */
package com.branelor.app.staff

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import com.branelor.app.AppHarness
import com.branelor.juniata.R
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StaffTest {

    private lateinit var app: AppHarness
    /**
     * The fragment found once the section opens; later steps read its toolbar, list and empty view
     * through it.
     */
    private lateinit var staff: StaffFragment

    @Before
    fun openStaff() {
        app = AppHarness()
        app.start()
        app.openSection("Our Teachers", "Alexandria Elementary School")
        app.waitUntil { app.screen() is StaffFragment }
        staff = app.screen() as StaffFragment
        // The list loads after the fragment appears, so the tests start only once at least one row
        // is shown.
        app.waitUntil { names().isNotEmpty() }
    }

    @After
    fun tearDown() = app.stop()

    /** Lets frames and the search debounce run. */
    private fun settle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    private fun names(): List<String> {
        settle()
        // Reads only the RecyclerView's attached children, so the result is the rows laid out
        // right now, in screen order, not the adapter's full data.
        return staff.binding.list.let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() } }
    }

    private fun search(text: String) {
        // The search action is expanded before its SearchView gets the query. The query is set
        // with submit false, so filtering waits on the text change and the debounce that settle
        // lets run.
        staff.binding.toolbar.menu.performIdentifierAction(R.id.menu_search, 0)
        (staff.binding.toolbar.menu.findItem(R.id.menu_search).actionView as SearchView).setQuery(text, false)
        settle()
    }


    @Test
    fun directoryShowsTwoColumnsSearchesAndFilters() {
        // The stub data gives six staff, shown in a grid with two spans.
        assertEquals(6, names().size)
        assertEquals(2, (staff.binding.list.layoutManager as GridLayoutManager).spanCount)
        search("r")
        // A one-letter query is asserted to leave all six rows in place.
        assertEquals(6, names().size)
        search("teacher")
        // The exact order of the three matching names is checked, not just the count.
        app.waitUntil { names() == listOf("Daniel Ruiz", "Thomas Becker", "Samuel Ortiz") }
        staff.binding.toolbar.menu.findItem(R.id.menu_search).collapseActionView()
        app.waitUntil { names().size == 6 }
        // Back collapses an expanded search and stays on the screen.
        search("teacher")
        app.waitUntil { names().size == 3 }
        // Back first collapses the expanded search, which restores all six rows, and the screen
        // stays on the StaffFragment.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitUntil { names().size == 6 }
        assertTrue(app.screen() is StaffFragment)

        staff.binding.toolbar.menu.performIdentifierAction(R.id.menu_filter, 0)
        settle()
        // The filter sheet is looked up by its tag in the fragment's parent manager after settle
        // has let it be shown.
        val sheet = staff.parentFragmentManager.findFragmentByTag("SelectionBottomSheetDialog") as SelectionBottomSheetDialog
        app.tapText("Juniata Valley Middle School", sheet.requireView())
        app.waitUntil { names() == listOf("Thomas Becker", "Laura Jennings") }
        staff.binding.toolbar.menu.performIdentifierAction(R.id.menu_filter, 0)
        settle()
        val again = staff.parentFragmentManager.findFragmentByTag("SelectionBottomSheetDialog") as SelectionBottomSheetDialog
        // Choosing the no-filter entry in a newly opened sheet brings back all six rows.
        app.tapText(app.activity.getString(R.string.no_filter), again.requireView())
        app.waitUntil { names().size == 6 }
    }

    @Test
    fun searchMatchingNoOneShowsTheEmptyState() {
        search("zebra")
        // A query that matches no one shows the empty view with the staff_empty text.
        app.waitUntil { staff.binding.emptyView.isShown }
        assertTrue(app.activity.getString(R.string.staff_empty) in app.visibleTexts())
    }

    @Test
    fun contactSheetOpensWebsiteCallsAfterPermissionAndWritesEmail() {
        app.tapText("Margaret Hollis", staff.binding.list)
        app.waitUntil { app.screen() is StaffDetailBottomSheet }
        val sheet = app.screen() as StaffDetailBottomSheet
        val rows = sheet.requireView()
        // The sheet's rows show action labels together with the phone number text.
        assertTrue(app.visibleTexts(rows).containsAll(listOf("Website", "Call", "Email", "814-555-0101")))

        app.tapText("mhollis@jvsd.example.org", rows)
        // nextStartedActivity takes the started intent off the queue, so the later checks see only
        // intents started after it.
        val email = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:mhollis@jvsd.example.org", email.dataString)

        app.tapText("814-555-0101", rows)
        settle()
        // Tapping the phone number first requests CALL_PHONE.
        val request = shadowOf(app.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CALL_PHONE), request.requestedPermissions.toList())
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CALL_PHONE)
        // Robolectric does not deliver the permission result by itself, so the test grants the
        // permission and then calls onRequestPermissionsResult with the same request code.
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle()
        // The dial intent is started only after the grant, carrying the number as a tel: URI.
        assertEquals("tel:814-555-0101", shadowOf(app.activity).nextStartedActivity.dataString)

        app.tapText("https://jvhs.example.org/hollis", rows)
        // The website opens in the app's own web view destination, and the URL is passed in the
        // back stack entry's url argument.
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.webViewFragment }
        assertEquals("https://jvhs.example.org/hollis", app.activity.navController.currentBackStackEntry?.arguments?.getString("url"))
    }
}
