/*
 * Robolectric tests for the calendar, athletics and lunch menu sections. open starts the harness,
 * opens a section (for one school when given) and waits for a fragment of the asked type with a
 * view. screen returns the last such fragment, so a recreated screen wins over an older one.
 * Picker sheets come from sheet and started intents from nextStarted, and the month checks read
 * the pager page whose header matches the shown month.
 */
package com.branelor.app.media

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.branelor.app.AppHarness
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.juniata.R
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class MediaTest {

    /**
     * Built when the test instance is created but started only inside open, which every test calls
     * first.
     */
    private val app = AppHarness()

    @After
    fun tearDown() = app.stop()

    /** Opens the [section] of the sections menu (of [school] when given) as a user does. */
    private inline fun <reified T : Fragment> open(section: String, school: String? = null): T {
        app.start()
        app.openSection(section, school)
        // Waits for both the fragment and its view, because tests read the binding straight away.
        app.waitUntil { screen<T>()?.view != null }
        return screen<T>()!!
    }

    private inline fun <reified T> screen(): T? = app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    private fun texts(view: View) = app.visibleTexts(view)

    private fun tap(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var row = find(root)!!
        // Climbing stops at the first view that is clickable or has a listener, and never goes
        // past the last ancestor that is a View.
        while (!row.isClickable && !row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        row.performClick()
    }

    /** The picker sheet the screen showed, once its rows are there. */
    private fun sheet(fragment: Fragment): DialogFragment {
        app.waitUntil { fragment.childFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        // The last DialogFragment child is the sheet the screen showed most recently.
        return fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
    }

    /**
     * Robolectric's nextStartedActivity takes the intent out of the queue, so each call returns
     * the next started intent.
     */
    private fun nextStarted(): Intent = shadowOf(app.activity.application).nextStartedActivity

    /** The cells of the month grid's shown month that are marked as having events. */
    private fun markedDays(events: EventsFragment): List<String> {
        // The shown month's label comes from the view model's month list at the pager's current
        // index.
        val label = events.viewModel.months.value!![events.binding.pager.currentItem].label
        // Only pages the pager currently has as children are searched, and the page whose header
        // text equals the label is the shown month.
        val page = (0 until events.binding.pager.childCount).map { events.binding.pager.getChildAt(it) as ViewGroup }
            .first { (it.getChildAt(0) as TextView).text == label }
        val grid = page.getChildAt(1) as ViewGroup
        // Cells marked as having events are activated, and their texts are day numbers.
        return (0 until grid.childCount).map { grid.getChildAt(it) }.filter { it.isActivated }.map { (it as TextView).text.toString() }
    }

    /** Shows the month grid on the month of [date]. */
    private fun showMonth(events: EventsFragment, date: LocalDate) {
        events.binding.navigationView.selectedItemId = R.id.menu_calendar
        app.waitUntil { events.binding.calendar.visibility == View.VISIBLE && events.viewModel.months.value != null }
        // Months are matched by the first seven characters of the ISO date, its year and month;
        // indexOfFirst gives -1 if no month matches.
        events.binding.pager.currentItem = events.viewModel.months.value!!.indexOfFirst { it.id == date.toString().take(7) }
    }

    @Test
    fun eventsListFilterCalendarToggleAddAndShare() {
        val events = open<EventsFragment>("Calendar")
        app.waitUntil { texts(events.binding.rvEventsList).containsAll(listOf("Winter Band Concert", "Science Fair Judging")) }

        events.binding.toolbarView.menu.performIdentifierAction(R.id.events_filter, 0)
        lateinit var filters: FiltersBottomSheetDialog
        app.waitUntil {
            // Returns false from the condition while the sheet is not yet added.
            filters = events.parentFragmentManager.findFragmentByTag("FiltersBottomSheetDialog") as FiltersBottomSheetDialog? ?: return@waitUntil false
            filters.dialog?.findViewById<View>(R.id.done_button) != null
        }
        tap(filters.requireView(), "Juniata Valley Middle School")
        filters.dialog!!.findViewById<View>(R.id.done_button).performClick()
        app.waitUntil { texts(events.binding.rvEventsList).let { "Science Fair Judging" in it && "Winter Band Concert" !in it } }

        tap(events.binding.rvEventsList, "Science Fair Judging")
        // The menu item with id 0 is the add-to-calendar action, as the ACTION_INSERT check below
        // shows.
        events.binding.toolbarView.menu.performIdentifierAction(0, 0)
        val insert = nextStarted()
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Middle School Gym", insert.getStringExtra("eventLocation"))
        events.binding.toolbarView.menu.performIdentifierAction(R.id.events_share, 0)
        // Sharing goes through a chooser, so the shared text sits in the inner intent held under
        // EXTRA_INTENT.
        val shared = nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text is also the failure message, so a mismatch shows what was sent.
        assertTrue(shared, shared.startsWith("Science Fair Judging\nMiddle School Gym\nProjects are open"))

        events.binding.navigationView.selectedItemId = R.id.menu_calendar
        app.waitUntil { events.binding.calendar.visibility == View.VISIBLE }
    }

    @Test
    fun monthGridMarksTheDaysWithEvents() {
        val events = open<EventsFragment>("Calendar")
        val first = LocalDate.now().plusDays(2)
        showMonth(events, first)
        // Expected marks are the distinct days of this month's event start dates with any leading
        // zero removed, so a day "05" gives "5".
        val expected = app.server.list("events").map { it.asJsonObject["startDate"].asString.take(10) }
            .filter { it.startsWith(first.toString().take(7)) }.map { it.takeLast(2).trimStart('0') }.distinct()
        app.waitUntil { markedDays(events) == expected }
        // At least 36 months are offered.
        assertTrue(events.viewModel.months.value!!.size >= 36)
    }

    @Test
    fun monthWithoutEventsHasNoMarksAndAnEmptyList() {
        val events = open<EventsFragment>("Calendar")
        app.waitUntil { "Winter Band Concert" in texts(events.binding.rvEventsList) }
        // Seven months ahead the fixture has no events, so the list empties and no cell is marked.
        showMonth(events, LocalDate.now().plusMonths(7))
        app.waitUntil { events.binding.rvEventsList.adapter!!.itemCount == 0 }
        assertEquals(emptyList<String>(), markedDays(events))
    }

    @Test
    fun athleticsGamesTeamFilterBadgeAlertAndCalendarMode() {
        val athletics = open<AthleticsFragment>("Athletics", "Alexandria Elementary School")
        app.waitUntil { "Juniata Valley vs. Huntingdon" in texts(athletics.binding.rvAthletics) }
        assertEquals(View.VISIBLE, athletics.binding.rightArrow.visibility)

        // All three teams start out selected.
        app.waitUntil { athletics.athleticsViewModel.selectedFilters.value.orEmpty().size == 3 }
        athletics.binding.filterText.performClick()
        val teams = sheet(athletics)
        tap(teams.requireView(), "Wrestling")
        teams.requireView().findViewById<View>(R.id.selection_apply).performClick()
        app.waitUntil { athletics.adapter.currentList?.map { it.title } == listOf("Holiday Wrestling Tournament", "Juniata Valley vs. Southern Huntingdon") }
        // The label text has exactly these spaces around the count.
        assertEquals("  1   selected", athletics.binding.filterText.text.toString())

        tap(athletics.binding.rvAthletics, "Holiday Wrestling Tournament")
        val alert = ShadowDialog.getLatestDialog()
        assertTrue("Holiday Wrestling Tournament" in texts(alert.window!!.decorView))
        // In list mode, tapping a game opens an alert and the events list stays hidden.
        assertEquals(View.GONE, athletics.binding.recyclerViewEvents.visibility)
        athletics.binding.navMenu.selectedItemId = R.id.athletics_menu_calendar
        app.waitUntil { athletics.binding.recyclerViewEvents.visibility == View.VISIBLE }

        // The screen starts again with the teams loaded: the section, which names no teams, keeps them.
        app.controller.recreate()
        // screen() finds the recreated fragment, whose view model still holds all three teams.
        assertEquals(3, screen<AthleticsFragment>()!!.athleticsViewModel.selectedFilters.value?.size)
    }

    @Test
    fun diningMenusSchoolPickerAndUsdaStatement() {
        val dining = open<DiningFragment>("Lunch Menu", "Juniata Valley Middle School")
        // The lunch menu starts with four items before any school is picked.
        app.waitUntil { dining.diningAdapter.itemCount == 4 }
        val disclaimer = app.server.data.getAsJsonObject("diningDisclaimer")
        app.waitUntil { dining.binding.descriptionView.text.toString() == disclaimer["text"].asString }

        dining.binding.toolbar.menu.performIdentifierAction(R.id.menu_filter, 0)
        tap(sheet(dining).requireView(), "Juniata Valley Middle School")
        // Picking a school narrows the list to that school's single menu.
        app.waitUntil { dining.diningAdapter.currentList?.map { it.title } == listOf("Middle School Lunch") }

        dining.binding.descriptionView.performClick()
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.webViewFragment }
        // Tapping the statement opens the in-app web view with the disclaimer's own URL.
        assertEquals(disclaimer["url"].asString, app.activity.navController.currentBackStackEntry!!.arguments!!.getString("url"))
    }
}
