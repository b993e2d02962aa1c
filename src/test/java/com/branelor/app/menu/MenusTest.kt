/*
 * Drives the main activity's menus, the settings screen and the notifications list under
 * Robolectric, against an AppHarness whose stub server provides schools, sections, classes and
 * notifications. Each test builds its own harness, either directly or through startSignedIn, and
 * stores it in app so that the @After hook can stop it. The helpers idle the main looper before
 * they read views, because fragment commits, list layout and dialogs run as posted work. rows,
 * texts and findText walk the view tree depth-first to turn what is on screen into plain strings,
 * which the tests compare with expected lists or use as tap targets.
 */
package com.branelor.app.menu

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.app.AppHarness
import com.branelor.app.rooms.startSignedIn
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.juniata.R
import com.branelor.media.notifications.ui.NotificationsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.google.gson.JsonObject
import common.ResultState
import manager.ManagerFunctions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MenusTest {

    private lateinit var app: AppHarness

    @After
    fun tearDown() = app.stop()

    /**
     * A null result means menu_container holds no fragment, and the tests use that as the sign
     * that a tap closed the menu.
     */
    private fun menu(): Fragment? = app.activity.supportFragmentManager.findFragmentById(R.id.menu_container)

    private fun screen(): Fragment {
        // Idling first lets a pending navigation commit, so the fragment returned is the
        // destination just reached. first() throws if the navigation host has no child yet.
        ShadowLooper.idleMainLooper()
        return app.activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()
    }

    /**
     * Only the owner's parent fragment manager is searched. single() fails when the dialog is
     * absent or when two of the type are open, so a stale dialog is never picked silently.
     */
    private inline fun <reified T : DialogFragment> dialog(owner: Fragment): T {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return owner.parentFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** The texts of a list's rows, once frames have run. */
    private fun rows(list: RecyclerView): List<String> {
        // Only attached children are read, so rows scrolled off screen are not listed. Each row
        // contributes its first text in depth-first order, and a row with no TextView makes
        // first() throw.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return (0 until list.childCount).map { texts(list.getChildAt(it)).first() }
    }

    /**
     * The TextView branch comes first, so buttons and edit fields count as text too. Groups are
     * flattened in child order, and any other view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the view that shows [text] (or its clickable row). */
    private fun tap(root: View, text: String) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // findText returns the first exact match, and the loop then climbs to the first ancestor
        // with a click listener. The loop does not stop at root: once the parent is no longer a
        // View, the cast throws ClassCastException.
        var view = findText(root, text) ?: error("no $text")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        // Idles after the click so that the navigation and preference writes it started have run
        // before the test asserts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * The whole text must be equal, with no trimming or case folding, and the first match in
     * depth-first order wins.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun schoolsMenuSortsTheSchoolsOpensThePickerAndSelectsASchool() {
        app = AppHarness()
        val activity = app.start()
        // Tapping the title opens the schools menu in menu_container rather than navigating to a
        // new destination.
        activity.binding.titleView.performClick()
        app.waitUntil { menu() is SchoolsMenuFragment }
        val schools = menu() as SchoolsMenuFragment
        val sorted = listOf("Alexandria Elementary School", "Juniata Valley High School", "Juniata Valley Middle School")
        // The expected list is alphabetical, which is the sorting the test name refers to.
        // waitUntil reads the rows again on each try because the list fills in after loading.
        app.waitUntil { rows(schools.binding.recyclerView) == sorted }

        schools.binding.subscribeButton.performClick()
        // Tapping subscribe records a preference flag and hides the hint before the picker dialog
        // appears.
        assertTrue(app.preferences.getBoolean("subscribe_to_schools_button_tapped", false))
        assertEquals(View.GONE, schools.binding.subscribeHint.visibility)
        val picker = dialog<SelectSchoolsDialogFragment>(schools)
        app.waitUntil { rows(picker.requireView().findViewById(R.id.recycler_view)) == sorted }
        // Closing the picker first means the next tap reaches the menu's own row and not the
        // dialog.
        picker.requireView().findViewById<View>(R.id.done_button).performClick()

        tap(schools.requireView(), "Juniata Valley Middle School")
        // Picking a school closes the menu, puts the school's name in the title and saves the id
        // "12" that the stub data gives that school.
        app.waitUntil { menu() == null }
        assertEquals("Juniata Valley Middle School", activity.binding.titleView.text.toString())
        assertEquals("12", app.preferences.getString(ManagerFunctions.SCHOOL_ID, null))
    }

    @Test
    fun sectionsMenuListsTheSchoolsSectionsAndOpensTheChosenOne() {
        app = AppHarness()
        val activity = app.start()
        // Selecting this bottom navigation item opens the sections menu in menu_container, which
        // the next line waits for.
        activity.binding.bottomNavigation.selectedItemId = R.id.sections_menu
        app.waitUntil { menu() is SectionsMenuFragment }
        val sections = menu() as SectionsMenuFragment
        // The rows must match this exact order, including App Settings, which the settings tests
        // open later.
        app.waitUntil { rows(sections.binding.recyclerView) == listOf("High School News", "Calendar", "Alerts", "App Settings", "District Documents", "About Our School", "Online Forms") }
        tap(sections.requireView(), "Alerts")
        app.waitUntil { menu() == null }
        // Tapping Alerts leads to the notifications destination and records the tapped title as
        // the current section.
        assertEquals(R.id.notificationsFragment, activity.navController.currentDestination?.id)
        assertEquals("Alerts", activity.viewModel.currentSection.value?.title)
    }

    @Test
    fun classesMenuShowsTheWardsClassesAndSwitchesWard() {
        app = startSignedIn()
        app.activity.binding.roomsButton.performClick()
        app.waitUntil { menu() is ClassesMenuFragment }
        val classes = menu() as ClassesMenuFragment
        app.waitUntil { rows(classes.binding.recyclerView) == listOf("Algebra I", "World History", "Biology") }
        // With the first ward selected, the ward button shows that ward's name and the list shows
        // that ward's three classes.
        assertEquals("Emma Miller", classes.binding.wardButton.text.toString())

        classes.binding.wardButton.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The selector is looked up by the literal tag "javaClass". The cast fails if no fragment
        // is registered under that tag after the one-second idle.
        val selector = classes.parentFragmentManager.findFragmentByTag("javaClass") as DialogFragment
        tap(selector.requireView(), "Noah Miller")
        // Switching the ward reloads the same list with the other ward's two classes.
        app.waitUntil { rows(classes.binding.recyclerView) == listOf("Reading Workshop", "Art and Design") }
        assertEquals("Noah Miller", classes.binding.wardButton.text.toString())
    }

    @Test
    fun settingsShowsTheSchoolChoosesSchoolAndLanguageAndLogsOut() {
        // Signed in with a saved session; the district's media part offers the settings in the sections menu.
        app = AppHarness()
        // commit() writes synchronously, so the saved session token is already there when the app
        // starts.
        app.preferences.edit().putString(ManagerFunctions.SESSION_TOKEN, "token-1").commit()
        app.start()
        app.openSection("App Settings")
        val settings = screen() as SettingsFragment
        app.waitUntil { settings.binding.organizationName.text.toString() == "Juniata Valley High School" }
        // The count text shows "3 schools", matching the three schools listed in the schools menu
        // test.
        assertEquals("3 schools", settings.binding.schoolCountText.text.toString())

        settings.binding.organizationName.performClick()
        tap(dialog<DialogFragment>(settings).requireView(), "Alexandria Elementary School")
        assertEquals("Alexandria Elementary School", settings.binding.organizationName.text.toString())
        // Choosing a school in the dialog changes the shown name and saves that school's id, "13".
        assertEquals("13", app.preferences.getString(ManagerFunctions.SCHOOL_ID, null))

        settings.binding.languageText.performClick()
        tap(dialog<DialogFragment>(settings).requireView(), "Spanish")
        assertEquals("Spanish", settings.binding.languageText.text.toString())

        settings.binding.logoutButton.performClick()
        // Logging out sets the rooms login state's data to false, removes the stored token and
        // clears the current user.
        app.waitUntil { (app.activity.viewModel.roomsLoginState.value as ResultState<*>).data == false }
        assertNull(app.preferences.getString(ManagerFunctions.SESSION_TOKEN, null))
        assertNull(settings.viewModel.authRepository.currentUser.value)
    }

    @Test
    fun loggingOutWhenNoOneIsSignedInKeepsTheAppSignedOut() {
        app = AppHarness()
        app.start()
        app.openSection("App Settings")
        val settings = screen() as SettingsFragment
        settings.binding.logoutButton.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // contains is stricter than reading the value as null: the token key must not exist at
        // all.
        assertFalse(app.preferences.contains(ManagerFunctions.SESSION_TOKEN))
        assertEquals(false, app.activity.viewModel.roomsLoginState.value?.data)
        // Logging out without a session leaves the chosen school in place.
        assertEquals("Juniata Valley High School", settings.binding.organizationName.text.toString())
    }

    @Test
    fun notificationsListTheServersAndPullToRefreshReloads() {
        app = AppHarness()
        val activity = app.start()
        // Unlike the sections item, this item navigates to a destination, so screen() finds the
        // fragment.
        activity.binding.bottomNavigation.selectedItemId = R.id.notificationsFragment
        val notifications = screen() as NotificationsFragment
        val titles = listOf("Two-hour delay tomorrow", "Report cards are out", "Winter concert", "Picture day retakes")
        app.waitUntil { rows(notifications.binding.recyclerView) == titles }

        val added = JsonObject().apply {
            addProperty("id", 505); addProperty("title", "Early dismissal Friday")
            addProperty("message", "School ends at noon."); addProperty("date", "2026-12-16 07:00:00")
        }
        // Inserts the new notification at index 0 of the stub's list while holding the server
        // object's monitor, so the edit does not interleave with other code that locks the server.
        synchronized(app.server) { app.server.list("notifications").asList().add(0, added) }
        // Reads SwipeRefreshLayout's private mListener and calls onRefresh directly, because
        // setRefreshing(true) does not notify the listener.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(notifications.binding.swipeRefresh, "mListener").onRefresh()
        // The new first row lands above the kept scroll position: scroll up to see it.
        app.waitUntil { notifications.binding.recyclerView.scrollToPosition(0); rows(notifications.binding.recyclerView) == listOf("Early dismissal Friday") + titles.take(3) }
    }
}
