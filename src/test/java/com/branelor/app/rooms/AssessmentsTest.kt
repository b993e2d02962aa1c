/*
 * Tests quiz taking and graded results against the stub server. The quiz is answered by typing
 * into answer fields and ticking check boxes. The tests leave it through the back-press dialog,
 * either saving or discarding, submit it through a confirmation dialog and read the stored answers
 * back from the server's data. Each test opens a stream post through openStreamPost, which also
 * supplies the harness that tearDown stops. The dialog helpers always act on ShadowDialog's latest
 * dialog, so they must run after the dialog they target has appeared.
 */
package com.branelor.app.rooms

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import com.branelor.app.AppHarness
import com.branelor.juniata.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The tall screen qualifier lays out more of the question list at once, so the lookups by text and
 * id can reach more rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class AssessmentsTest {

    private lateinit var app: AppHarness

    @After
    fun tearDown() = app.stop()

    private fun open(className: String, post: String, firstText: String) {
        app = openStreamPost(className, post, firstText)
    }

    /**
     * A quiz is identified by its class, its post title and the first question text that should
     * appear when it opens.
     */
    private fun openQuiz() = open("Algebra I", "Unit 3 check", "What is 1/2 + 1/4?")

    private fun answerText(text: String) {
        val list = app.activity.findViewById<ViewGroup>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it).findViewById<EditText>(R.id.etAnswer) }.single { it.isShown }.setText(text)
        app.waitUntil { true }
    }

    /**
     * findViewsWithText matches any view whose text contains the choice, ignoring case, so the
     * result is narrowed to CheckBoxes whose text is exactly the choice. This keeps "3/4" from
     * also matching a longer label.
     */
    private fun tick(choice: String) = arrayListOf<View>()
        .also { app.activity.window.decorView.findViewsWithText(it, choice, View.FIND_VIEWS_WITH_TEXT) }
        .filterIsInstance<CheckBox>().single { it.text == choice }.performClick()

    private fun waitForDialogText(text: String) =
        app.waitUntil { ShadowDialog.getLatestDialog()?.let { text in app.visibleTexts(it.window!!.decorView) } == true }

    private fun clickInDialog(id: Int) {
        // Throws NullPointerException if no dialog exists or if the latest dialog lacks the id.
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        app.waitUntil { true }
    }

    /**
     * Each stored answer is turned back into JSON text, so ids and typed words can be found with
     * `in`. A missing answers array gives an empty list, which means nothing was saved.
     */
    private fun stored(): List<String> = app.server.data.getAsJsonArray("assessments").get(0).asJsonObject
        .getAsJsonArray("answers")?.map { it.toString() } ?: emptyList()

    @Test
    fun takeTheQuizSaveAndExitWithBackThenResumeAndSubmit() {
        openQuiz()
        answerText("numerator")
        tick("3/4")
        // The "11/20" fits a counter of characters left under a 20-character limit: "numerator" is
        // 9 characters, and 20 − 9 = 11.
        app.assertShown("Unit 3 check", "11/20")
        app.activity.onBackPressedDispatcher.onBackPressed()
        // Leaving with unsaved answers shows the save-and-exit dialog; confirming saves the
        // answers and returns to the stream.
        waitForDialogText(app.activity.getString(R.string.save_and_exit_message))
        clickInDialog(R.id.confirmButton)
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.streams_fragment }
        assertEquals(3, stored().size)
        // The saved set holds three entries, among them the typed text and the choice id q1a.
        assertEquals(true, stored().any { "numerator" in it } && stored().any { "q1a" in it })
        app.tapText("Unit 3 check") // reopens with the saved answers, and a submit sends them
        app.waitForText("numerator")
        tick("2/4")
        app.activity.findViewById<View>(R.id.submitButton).performClick()
        waitForDialogText("You answered 3 of 3 questions.")
        clickInDialog(R.id.submitButton)
        app.waitForText(app.activity.getString(R.string.the_answers_were_submitted_with_success))
        // The stored answers must line up in order with q1a, q2a and the typed text. The stored
        // list is the assertion message, so a failure prints it.
        assertEquals(stored().toString(), true, listOf("q1a", "q2a", "numerator").zip(stored()).all { (id, answer) -> id in answer })
    }

    @Test
    fun tooLongAnswerCannotBeSavedAndExitLeavesWithoutSaving() {
        openQuiz()
        answerText("the number above the line")
        // A 25-character answer drives the same counter to 20 − 25 = −5, and the submit button
        // turns off.
        app.assertShown("-5/20")
        assertFalse(app.activity.findViewById<View>(R.id.submitButton).isEnabled)
        app.activity.onBackPressedDispatcher.onBackPressed()
        // Because the answer is too long, the back dialog only offers to leave, and the stored
        // list stays empty.
        waitForDialogText(app.activity.getString(R.string.unable_to_save_message))
        clickInDialog(R.id.exitButton)
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.streams_fragment }
        assertEquals(emptyList<String>(), stored())
    }

    @Test
    fun backGoesBackAfterTheClassMenuLeftTheQuiz() {
        openQuiz()
        tick("3/4")
        app.activity.binding.titleView.performClick()
        app.waitUntil { app.findText(app.activity.binding.menuContainer, "Classwork") != null }
        app.tapText("Classwork", app.activity.binding.menuContainer)
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.classworkListFragment }
        waitForDialogText(app.activity.getString(R.string.save_and_exit_message)) // the back press closing the menu reached the quiz
        clickInDialog(R.id.cancelButton)
        app.activity.onBackPressedDispatcher.onBackPressed() // closes the menu, which is still open
        app.waitUntil { app.activity.binding.menuContainer.visibility == View.GONE }
        // With the menu closed, back leaves the classwork list and returns to the quiz screen.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.submitAssessmentFragment }
    }

    @Test
    fun submittingWithAQuestionUnansweredWarnsThenSubmits() {
        openQuiz()
        tick("2/4")
        tick("3/6")
        app.activity.findViewById<View>(R.id.submitButton).performClick()
        // Both ticked choices count toward a single question, so the dialog reports one of three
        // answered. The server still stores three entries.
        waitForDialogText("You answered 1 of 3 questions.")
        clickInDialog(R.id.submitButton)
        app.waitForText(app.activity.getString(R.string.the_answers_were_submitted_with_success))
        assertEquals(3, stored().size)
    }

    @Test
    fun gradedResultsShowNumberedQuestionsWithResultsAnswersAndFeedback() {
        open("Biology", "Cells Check", "1. Which part holds the cell's DNA?")
        app.assertShown(
            "Cells Check", "2 of 5 points",
            "1 of 1 points", "Correct", "Your answer: Nucleus. Correct answer: Nucleus.",
            "2. Describe what the cell membrane does.", "Partial credit", "It protects the cell like a wall.",
            "Also say that it controls what enters and leaves the cell.",
        )
        // The third question's check runs as a separate call; each call checks its own texts.
        app.assertShown("3. Which of these are found in plant cells?", "Incorrect", "Your answer: Chloroplast, Fin. Correct answer: Chloroplast, Cell wall.")
    }
}
