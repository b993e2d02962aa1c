package com.branelor.app.rooms

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.attachments.Link
import com.branelor.attachments.AttachmentsBottomSheetDialog
import java.io.File
import server.StubServer
import android.view.View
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

    /** Taps an assignment of the class stream: the slope worksheet opens, the graded word problems their history. */
    private fun open(post: String, firstText: String) {
        app = openStreamPost("Algebra I", post, firstText)
    }

    /** Opens the slope worksheet's submit screen from the assignment. */
    private fun openSubmit() {
        open("Slope worksheet", "graph-paper.pdf")
        // The assignment screen's submit button opens the submit screen, whose heading the next
        // line waits for.
        app.activity.findViewById<View>(R.id.submit_button).performClick()
        app.waitForText("Submit assignment")
    }

    /** Types [message] on the submit screen and submits; the submission's details show then. */
    private fun turnIn(message: String) {
        // The assignment screen and the submit screen both use the submit_button id, so this waits
        // until the view found is shown before typing and clicking.
        app.waitUntil { app.activity.findViewById<View>(R.id.submit_button).isShown }
        app.activity.findViewById<SubmitSenderBox>(R.id.submit_sender_box).messageField.setText(message)
        app.activity.findViewById<View>(R.id.submit_button).performClick()
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.submissionDetailsFragment }
    }

    /** The one submission stored for the slope worksheet (p2). */
    private fun storedP2() = app.server.list("assignments")[0].asJsonObject.getAsJsonArray("submissions").single().asJsonObject

    @Test
    fun viewAssignmentShowsDetailsOpensAttachmentsAndSubmit() {
        open("Slope worksheet", "graph-paper.pdf")
        app.assertShown("Due 2026-12-18", "Teacher: Laura Mills", "Find the slope of each line on the worksheet and show your work.", "graph-paper.pdf")
        // Child index 5 is the attachment row in this layout. Clicking it starts an ACTION_VIEW
        // intent for the file's address, which the assertions read from the shadow activity.
        app.activity.findViewById<android.view.ViewGroup>(R.id.recycler_view).getChildAt(5).performClick()
        val opened = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://jvsd.example.org/files/graph-paper.pdf", opened.dataString)
        app.activity.findViewById<View>(R.id.submit_button).performClick()
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.submitAssignmentFragment }
    }

    @Test
    fun submissionHistoryListsTheTurnInsNewestFirst() {
        open("Word problems", "2026-12-11 · 14/15")
        val rows = listOf("2026-12-11 · 14/15", "I fixed problems 4 and 7.", "2026-12-09 · 9/15", "Here is my first try at the word problems.")
        // filter keeps only these four texts, in screen order, so the equality also checks that
        // the newest turn-in comes first.
        assertEquals(rows, app.visibleTexts().filter { it in rows })
    }

    @Test
    fun submitWithNothingAttachedTurnsInTheMessage() {
        openSubmit()
        turnIn("All ten problems are done.")
        assertEquals("All ten problems are done.", storedP2().get("text").asString)
        // With nothing attached, the submission stores the message and an empty attachmentIds
        // array.
        assertEquals(0, storedP2().getAsJsonArray("attachmentIds").size())
    }

    @Test
    fun filesAddedInTheAttachmentsSheetAreTurnedIn() {
        openSubmit()
        app.activity.findViewById<View>(R.id.add_files_button).performClick()
        // The lambda queries again on each call, because the sheet is added to the current
        // screen's child fragment manager asynchronously.
        val sheets = { app.screen()!!.childFragmentManager.fragments.filterIsInstance<AttachmentsBottomSheetDialog>() }
        app.waitUntil { sheets().singleOrNull()?.view != null }
        val sheet = sheets().single()
        sheet.binding.fileOption.performClick()
        val activity = shadowOf(app.activity)
        val notes = File(app.activity.filesDir, "lab-notes.txt").apply { writeText("Problems 1 to 10") }
        // Choosing the file option starts a picker for a result, and the test answers that exact
        // request with a Uri for a file written into filesDir.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(notes)))
        app.waitUntil { sheet.viewModel.attachments.value!!.isNotEmpty() }
        // The link is added through the sheet's view model, skipping the link input UI.
        sheet.viewModel.addLink(Link("https://jvsd.example.org/reading"))
        sheet.dismiss()
        app.waitForText("lab-notes.txt")
        turnIn("")
        // Only the file's id, "att-4", is expected among attachmentIds; the link added earlier is
        // not listed there.
        assertEquals(listOf("att-4"), storedP2().getAsJsonArray("attachmentIds").map { it.asString })
    }

    @Test
    fun messageToTheTeacherGoesToAThreadWithThem() {
        openSubmit()
        turnIn("Could you check problem 9?")
        val sent = { app.server.list("chatMessages").map { it.asJsonObject }.firstOrNull { it["text"].asString == "Could you check problem 9?" } }
        // The message is sent in the background, so the check polls the stub's chatMessages until
        // it shows up.
        app.waitUntil { sent() != null } // sent by the worker
        val thread = StubServer.byId(app.server.list("chatThreads"), sent()!!["threadId"].asString)!!
        // The thread is tied to the slope worksheet's id, p2, and has the assignment's teacher as
        // its only recipient.
        assertEquals("p2", thread["resourceId"].asString)
        assertEquals("Mills", thread.getAsJsonArray("recipients").single().asJsonObject["lastName"].asString)
    }

    @Test
    fun turnedInSubmissionShowsItsDetails() {
        openSubmit()
        turnIn("Problems 4 and 7 are fixed again.")
        // LocalDate.now() uses the system default zone, so the expected turned-in date is today's
        // date in that zone.
        app.assertShown("Turned in on ${LocalDate.now()}", "Due 2026-12-18", "Problems 4 and 7 are fixed again.")
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.viewAssignmentFragment }
    }
}
