package com.branelor.app.rooms

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.branelor.app.submit_assignment.SubmitSenderBox
import java.time.LocalDate
import com.branelor.app.AppHarness
import com.branelor.juniata.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class AssignmentsTest {

    private lateinit var app: AppHarness

    @After
    fun tearDown() = app.stop()

    /** Opens a screen of the slope worksheet as a classwork item's tap does. */
    private fun open(destination: Int, firstText: String, id: String = "p2") {
        app = startSignedIn()
        app.activity.navController.navigate(destination, bundleOf("assignmentId" to id))
        app.waitForText(firstText)
    }

    @Test
    fun viewAssignmentShowsDetailsOpensAttachmentsAndSubmit() {
        open(R.id.viewAssignmentFragment, "Slope worksheet")
        app.assertShown("Due 2026-12-18", "Teacher: Laura Mills", "Find the slope of each line on the worksheet and show your work.", "graph-paper.pdf")
        app.activity.findViewById<android.view.ViewGroup>(R.id.recycler_view).getChildAt(5).performClick()
        val opened = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://jvsd.example.org/files/graph-paper.pdf", opened.dataString)
        app.activity.findViewById<View>(R.id.submit_button).performClick()
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.submitAssignmentFragment }
    }

    @Test
    fun submissionHistoryListsTheTurnInsNewestFirst() {
        open(R.id.submissionHistoryFragment, "2026-12-12 · 18/20")
        val rows = listOf("2026-12-12 · 18/20", "I fixed problems 4 and 7.", "2026-12-09 · 12/20", "Here is my first try at the worksheet.")
        assertEquals(rows, app.visibleTexts().filter { it in rows })
    }

    @Test
    fun submitWithNothingAttachedTurnsInTheMessage() {
        open(R.id.submitAssignmentFragment, "Submit assignment", "p5")
        app.waitUntil { app.activity.findViewById<View>(R.id.submit_button).isShown }
        app.activity.findViewById<SubmitSenderBox>(R.id.submit_sender_box).messageField.setText("All ten problems are done.")
        app.activity.findViewById<View>(R.id.submit_button).performClick()
        app.waitForText("Turned in on ${LocalDate.now()}")
        assertEquals(R.id.streams_fragment, app.activity.navController.currentDestination?.id)
        val stored = app.server.data.getAsJsonArray("assignments").get(1).asJsonObject.getAsJsonArray("submissions").single().asJsonObject
        assertEquals("All ten problems are done.", stored.get("text").asString)
        assertEquals(0, stored.getAsJsonArray("attachmentIds").size())
    }
}
