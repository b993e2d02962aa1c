/*
 * Tests the signed-in class views: the class stream with its tabs, paging, translation and
 * attachment rows, the classwork list, class info, and the section menu. The @Before hook signs in
 * and waits for the streams destination, so every test starts on a stream. chooseClass switches
 * class through the rooms button, and openSection navigates through the title menu. The h2000dp
 * qualifier gives a tall screen, so more of each list is laid out for visibleTexts and findText.
 */
package com.branelor.app.rooms

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.classwork.ui.StreamItemUI
import com.branelor.app.AppHarness
import com.branelor.juniata.R
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import streams.StreamsAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ClassesTest {

    private lateinit var app: AppHarness

    @Before
    fun signedInOnStreams() {
        app = startSignedIn()
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.streams_fragment }
    }

    @After
    fun tearDown() = app.stop()

    private fun texts() = app.visibleTexts()

    /** Taps the view showing this text (or its clickable parent). */
    private fun tap(text: String, root: View = app.activity.window.decorView) {
        // Waits for the text first, because lists fill in after loading.
        app.waitUntil { app.findText(root, text) != null }
        var view: View = app.findText(root, text)!!
        // Unlike the menu tests' helper, this one climbs to the first clickable ancestor and stops
        // at the top View instead of casting past it. If nothing is clickable, the topmost View is
        // clicked.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        app.waitUntil { true }
    }


    private fun chooseClass(name: String) {
        app.activity.binding.roomsButton.performClick()
        tap(name)
    }

    private fun openSection(name: String, destination: Int) {
        app.activity.binding.titleView.performClick()
        // The search is limited to the menu container, so a matching text elsewhere on screen is
        // not tapped.
        tap(name, app.activity.binding.menuContainer)
        app.waitUntil { app.activity.navController.currentDestination?.id == destination }
    }

    private fun tab(index: Int) =
        app.activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.view.performClick()

    @Test
    fun streamShowsTheClassPostsByTabFollowsTheClassAndPages() {
        chooseClass("Algebra I")
        app.waitUntil { "Quiz on linear equations this Friday." in texts() && "5 posts" in texts() }
        assertTrue("Slope worksheet" in texts())
        // Reads the adapter's current paged list, whose entries may be null, hence `it?.id`. first
        // throws if the id has not loaded.
        val item = { id: String -> (app.activity.findViewById<RecyclerView>(R.id.streamsList).adapter as StreamsAdapter).currentList!!.first { it?.id == id } }
        // Formats with Locale.US and a fixed pattern, so the comparison with the stub dates does
        // not depend on the device locale.
        val day = { c: Calendar -> SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.time) }
        val quiz = item("p3") as StreamItemUI.AssessmentUI // past its due day, not turned in
        // The assignment p5 is not overdue, so the flag depends on each post and not only on the
        // class.
        assertTrue(quiz.isOverdue && !(item("p5") as StreamItemUI.AssignmentUI).isOverdue && day(quiz.dueOn) == "2026-12-15")
        tab(1)
        // Tab 1 filters out the assignment and keeps the announcements.
        app.waitUntil { "Slope worksheet" !in texts() }
        assertTrue("Bring a graphing calculator on Monday." in texts())
        tab(0)
        // The posts are added before Biology is chosen, so its first load sees them. The 70 added
        // posts plus one existing post give 71, and the comment's last 11 on the second page means
        // the first page holds 71 − 11 = 60.
        repeat(70) { // Biology gets 71 posts: the last 11 come with the second page
            app.server.list("streamPosts").add(JsonParser.parseString(
                """{"id": "b$it", "streamId": "b$it", "classId": "c3", "type": "STREAM_TYPE_ANNOUNCEMENT", "body": "Lab note $it"}"""))
        }
        chooseClass("Biology")
        app.waitUntil { "Lab note 0" in texts() && "71 posts" in texts() }
        assertFalse("Quiz on linear equations this Friday." in texts())
        val cells = item("as2") as StreamItemUI.AssessmentUI
        // The graded assessment carries its submitted and graded days and is not overdue.
        assertEquals(listOf("2026-12-10", "2026-12-12", "false"), listOf(day(cells.submittedOn), day(cells.gradedOn), "${cells.isOverdue}"))
        val list = app.activity.findViewById<RecyclerView>(R.id.streamsList)
        // Each try scrolls to the last loaded position, which makes the list load the second page,
        // where "Lab note 69" arrives.
        app.waitUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); "Lab note 69" in texts() }
    }

    @Test
    fun translatingAPostAndBack() {
        chooseClass("Algebra I")
        app.waitUntil { "Quiz on linear equations this Friday." in texts() }
        tap("See translation")
        app.waitUntil { "Examen sobre ecuaciones lineales este viernes." in texts() }
        tap("See original")
        app.waitUntil { "Quiz on linear equations this Friday." in texts() }
    }

    @Test
    fun aPostShowsItsFirstAttachmentAndTheRestOnTap() {
        chooseClass("Algebra I")
        app.waitUntil { "Field trip permission slip.pdf" in texts() && "+2 more" in texts() }
        val list = app.activity.findViewById<RecyclerView>(R.id.attachments_list)
        // icon reads the attached child at index row and returns the resource its drawable was
        // created from.
        val icon = { row: Int -> shadowOf(list.getChildAt(row).findViewById<ImageView>(R.id.attachment_icon).drawable).createdFromResId }
        assertEquals(R.drawable.ic_pdf, icon(0))
        tap("+2 more")
        app.waitUntil { "Reading list.docx" in texts() && "+2 more" !in texts() }
        // After expanding, the third attached row is the .docx file and uses the document icon.
        assertEquals(R.drawable.ic_doc, icon(2))
    }

    @Test
    fun aRefusedTranslationKeepsTheOriginal() {
        chooseClass("Algebra I")
        app.waitUntil { "Quiz on linear equations this Friday." in texts() }
        tab(1)
        app.waitUntil { "Slope worksheet" !in texts() && "Bring a graphing calculator on Monday." in texts() }
        // The text's direct parent is taken as the post's view, so its own translate button can be
        // clicked.
        val post = app.findText(app.activity.window.decorView, "Bring a graphing calculator on Monday.")!!.parent as ViewGroup
        post.findViewById<View>(R.id.btnTranslate).performClick() // the server has no translation of it
        tap("See translation") // the first post's, which it has
        app.waitUntil { "Examen sobre ecuaciones lineales este viernes." in texts() }
        // The refused translation leaves that post's original text and its button label unchanged.
        // A later successful translation of another post still works, and the progress bar ends
        // hidden.
        assertTrue("Bring a graphing calculator on Monday." in texts())
        assertEquals("See translation", post.findViewById<TextView>(R.id.btnTranslate).text.toString())
        assertEquals(View.GONE, app.activity.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun classworkListsTheClassworkByTab() {
        chooseClass("Algebra I")
        openSection("Classwork", R.id.classworkListFragment)
        app.waitUntil { "3 posts" in texts() && "Unit 3 check" in texts() }
        assertTrue("Slope worksheet" in texts() && "Quiz on linear equations this Friday." !in texts())
        tab(2)
        app.waitUntil { "Slope worksheet" !in texts() }
        // Tab 2 drops the assignment and keeps the quiz.
        assertTrue("Unit 3 check" in texts())
    }

    @Test
    fun classInfoShowsTheTeacherAndRoom() {
        chooseClass("Biology")
        openSection("Class info", R.id.classInfoFragment)
        // The class info is one text joined by line breaks, so it is compared as a single string.
        app.waitUntil { "Teacher: Anita Shaw\nRoom: Lab 3\nSchedule: Tuesday and Thursday, 1:00 to 2:20 pm\nAbout: Cells, genetics and ecosystems." in texts() }
        assertTrue("Biology" in texts())
    }

    @Test
    fun sectionMenuMarksClassworkOpenedFromTheBottomBarAndGoesBackToTheStream() {
        chooseClass("Algebra I")
        app.activity.findViewById<View>(R.id.classwork_list_nav_graph).performClick() // the rooms bottom navigation
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.classworkListFragment }
        app.activity.binding.titleView.performClick()
        // Opening classwork from the bottom bar marks that entry as selected in the section menu,
        // and Stream stays unselected.
        app.waitUntil { app.findText(app.activity.binding.menuContainer, "Classwork")?.isSelected == true }
        assertFalse(app.findText(app.activity.binding.menuContainer, "Stream")!!.isSelected)
        tap("Stream", app.activity.binding.menuContainer)
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.streams_fragment }
        // Picking Stream also closes the menu.
        assertEquals(View.GONE, app.activity.binding.menuContainer.visibility)
    }
}
