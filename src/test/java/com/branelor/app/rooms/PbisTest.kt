/*
 * Robolectric tests that sign in against a stub server, open the behavior screen from the class
 * section menu and check each of its three tabs. Every test goes through the private helper
 * openBehavior: it starts the signed-in harness, stores it in app, navigates to the screen and
 * selects a tab. The After method stops that harness, so each test must call openBehavior before
 * anything else, or the lateinit app is read unset.
 */
package com.branelor.app.rooms

import com.branelor.app.AppHarness
import com.branelor.juniata.R
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class PbisTest {

    private lateinit var app: AppHarness

    @After
    fun tearDown() = app.stop()

    /** Signs in, opens the behavior screen from the class section menu (tapping the title) and selects the tab at [tab]. */
    private fun openBehavior(tab: Int, configure: StubServer.() -> Unit = {}) {
        app = startSignedIn(configure)
        app.activity.binding.titleView.performClick()
        // The menu entry is tapped only after its text shows up in the menu container.
        app.waitUntil { app.findText(app.activity.binding.menuContainer, "Behavior") != null }
        app.tapText("Behavior", app.activity.binding.menuContainer)
        // A missing TabLayout counts as zero tabs here. Once three tabs exist, indices 0 to 2 are
        // valid; any other index makes getTabAt return null and the !! throw.
        app.waitUntil { (app.activity.findViewById<TabLayout>(R.id.tab_layout)?.tabCount ?: 0) == 3 }
        app.activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(tab)!!.select()
    }

    @Test
    fun overviewShowsTabsStudentPointsAndRewards() {
        openBehavior(0)
        app.waitForText("Emma Carter")
        app.assertShown("Overview", "Notes", "Activity log", "14", "Homework pass", "35")
    }

    @Test
    fun notesTabShowsTheTeachersNotes() {
        openBehavior(1)
        app.waitForText("Emma was a great help during the science lab.")
        app.assertShown("James Ortiz · 2026-12-08")
    }

    @Test
    fun activityLogShowsBehaviorsWithTheirPoints() {
        openBehavior(2)
        app.waitForText("Late to class")
        app.assertShown("+5 · 2026-12-01", "-2 · 2026-12-07")
    }

    @Test
    fun studentWithNoNotesSeesTheEmptyView() {
        // Replaces the first pbis entry's notes with an empty array, so the Notes tab has nothing
        // to list and shows the empty-notes string.
        openBehavior(1) { data.getAsJsonArray("pbis")[0].asJsonObject.add("notes", com.google.gson.JsonArray()) }
        app.waitForText(app.activity.getString(R.string.behavior_no_notes))
    }
}
