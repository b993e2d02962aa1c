/*
 * Robolectric tests that drive the app through a harness as a user would. Each test gets a fresh
 * harness from startApp, opens a section from the sections menu, repeats a condition through
 * waitUntil, and then checks bound views, view model state and the records in the harness's stub
 * server. The forms tests share openFormsSection, which returns only once two titles are listed.
 * The forms (v2) tests share openFormV2, which waits for the list and then for the details
 * screen's answer options. Teardown stops the harness after every test.
 */
package com.branelor.app.forms

import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.branelor.app.AppHarness
import com.branelor.juniata.R
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.forms_v2.ui.FormsV2ListFragment
import com.branelor.media.pages.ui.PagesFragment
import com.branelor.webview.WebViewActivity
import com.google.gson.JsonParser
import common.ResultState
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
class FormsTest {

    /**
     * Assigned in startApp before each test, so no test sees another test's harness.
     */
    private lateinit var app: AppHarness

    @Before
    fun startApp() {
        app = AppHarness()
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    /** Opens the [section] of the sections menu as a user does. */
    private inline fun <reified T : Fragment> open(section: String): T {
        app.openSection(section)
        // Because T is reified, this runtime is-check uses the caller's fragment type, and waiting
        // on it keeps the cast below from meeting the previous screen.
        app.waitUntil { app.screen() is T }
        return app.screen() as T
    }

    /** Lets frames and delayed work run. */
    private fun settle() = ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

    /** Picks the middle school in the schools menu, then its forms section in the sections menu. */
    private fun openFormsSection(): FormsFragment {
        app.openSection("School Forms", "Juniata Valley Middle School")
        app.waitUntil { app.screen() is FormsFragment }
        val forms = app.screen() as FormsFragment
        // Settling inside the condition moves the looper forward on each check; two titles means
        // the list has loaded before any test reads it.
        app.waitUntil { settle(); titles(forms).size == 2 }
        return forms
    }

    private fun titles(forms: FormsFragment) =
        forms.binding.formsList.children.map { it.findViewById<TextView>(R.id.form_title).text.toString() }.toList()

    @Test
    fun formsSectionShowsItsDescriptionAndTheFormsNarrowedByTheFilter() {
        val forms = openFormsSection()
        assertEquals("School Forms", forms.binding.toolbarTextView.text.toString())
        // The description is loaded into a WebView from a URL, and the shadow records the last URL
        // given to it.
        assertEquals("https://jvsd.example.org/middle/forms-about", shadowOf(forms.binding.description).lastLoadedUrl)
        assertEquals(listOf("Volunteer Sign-Up", "Media Release"), titles(forms))
        // The closed status is searched among all visible texts under the fragment, not in one
        // particular row.
        assertTrue("Closed · closes 2026-09-30" in app.visibleTexts(forms.requireView()))
        forms.binding.filterInput.setText("sign")
        // The expected result shows that the filter ignores case: "sign" keeps "Volunteer Sign-Up"
        // and drops "Media Release".
        app.waitUntil { settle(); titles(forms) == listOf("Volunteer Sign-Up") }
    }

    @Test
    fun submittingThePickedFormShowsSendingThenTheSnackbarAndTheServerStoresIt() {
        val forms = openFormsSection()
        val root = forms.requireView()
        app.tapText("Volunteer Sign-Up", root)
        forms.binding.bSubmit.performClick()
        // Checked right after the click, before any looper task runs, so the switch to the sending
        // state happens within the click itself.
        assertEquals(View.INVISIBLE, forms.binding.bSubmit.visibility)
        assertEquals(app.activity.getString(R.string.sending), forms.binding.submitButton.text.toString())
        // Robolectric draws no frames: one software frame moves the dots' animation off the render thread.
        forms.binding.submitButton.icon!!.draw(Canvas())
        app.waitUntil { app.server.list("formSubmissions").size() == 1 }
        // A task at a time: the task after the snackbar's leaves the form, which takes the snackbar away.
        val submitted = app.activity.getString(R.string.form_submitted)
        // runOneTask runs one main-looper task, and each check stops as soon as the snackbar text
        // appears; settle would also run the later task that closes the form and removes the text.
        app.waitUntil { repeat(50) { if (app.findText(root, submitted) == null) shadowOf(Looper.getMainLooper()).runOneTask() }; app.findText(root, submitted) != null }
        // Compared as parsed JSON, so key order and spacing do not matter; 302 is the id of the
        // picked form.
        assertEquals(JsonParser.parseString("""{"isNew": true, "formId": 302}"""), app.server.list("formSubmissions")[0])
        assertEquals(app.activity.getColor(R.color.colorSuccess), (forms.binding.footer.background as GradientDrawable).color?.defaultColor)
        app.waitUntil { app.screen() !is FormsFragment }
    }

    @Test
    fun submittingAgainAfterAFailedSubmitWaitsForTheNewAnswer() {
        val forms = openFormsSection()
        app.tapText("Volunteer Sign-Up", forms.requireView())
        // The server no longer knows the form: the submit fails.
        app.server.list("forms").remove(app.server.list("forms").first { it.asJsonObject["id"].asLong == 302L })
        forms.binding.bSubmit.performClick()
        app.waitUntil { forms.viewModel.submitStatus.value is ResultState.Error }
        // Sent again, the submit button's animation reads the new submit's state, not the failed one.
        val readWhileSending = mutableListOf<ResultState<*>?>()
        // observeForever has no lifecycle owner, so it records submitStatus at every Loading
        // emission of status while the test runs.
        forms.viewModel.status.observeForever { if (it is ResultState.Loading) readWhileSending += forms.viewModel.submitStatus.value }
        forms.submitNewForm(true)
        // single() also requires exactly one Loading emission; a read of the earlier Error state
        // would fail the instanceof check.
        assertTrue(readWhileSending.single() is ResultState.Loading)
    }

    @Test
    fun pagesShowAsTabsAndReloadWhenTheSectionIsPickedAgain() {
        val pages = open<PagesFragment>("About Our School")
        val tabs = pages.binding.tabLayoutTitle
        app.waitUntil { tabs.tabCount == 2 }
        assertEquals(listOf("About Us", "Bell Schedule"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        // Selecting the second tab loads that page's HTML with loadDataWithBaseURL, and the shadow
        // keeps the data of the last call.
        assertEquals("<p>First period starts at 7:45 AM.</p>", shadowOf(pages.binding.pageWebView).lastLoadDataWithBaseURL.data)

        // A third page for organization 11 is added only after the first load, so it can appear
        // only if the section fetches again.
        app.server.list("pages").add(JsonParser.parseString("""{"id": 204, "organizationId": 11, "title": "Clubs", "content": "<p>Chess club meets on Fridays.</p>"}"""))
        // Back to the home screen, then the same section again.
        app.activity.onBackPressed()
        val again = open<PagesFragment>("About Our School").binding.tabLayoutTitle
        // Three tabs, not two, shows that reopening the section loaded the page list again.
        app.waitUntil { again.tabCount == 3 }
        assertEquals("Clubs", again.getTabAt(2)!!.text.toString())
    }

    /** Opens a form from the forms (v2) list and waits for its questions. */
    private fun openFormV2(name: String): FormV2DetailsFragment {
        val list = open<FormsV2ListFragment>("Online Forms")
        // The high school's forms alone.
        app.waitUntil { settle(); app.visibleTexts(list.binding.recyclerView) == listOf("Field Trip Permission", "Bus Pass Request") }
        app.tapText(name, list.requireView())
        app.waitUntil { app.screen() is FormV2DetailsFragment }
        val form = app.screen() as FormV2DetailsFragment
        // "Yes" is an answer option, so its presence means the questions have been drawn.
        app.waitUntil { settle(); app.findText(form.requireView(), "Yes") != null }
        return form
    }

    @Test
    fun formV2OpensFromTheListWithItsQuestionsAndSendsTheAnswers() {
        val form = openFormV2("Field Trip Permission")
        val view = form.requireView()
        // containsAll ignores order and any extra texts on screen.
        assertTrue(app.visibleTexts(view).containsAll(listOf("Field Trip Permission", "Permission for the museum trip on Friday.", "May your child attend? *", "Lunch options", "No", "Trip itinerary.pdf")))
        app.tapText("Yes", view)
        app.tapText("School lunch", view)
        app.tapText("Bag lunch from home", view)
        form.binding.submitButton.performClick()
        app.waitUntil { app.server.list("formResponses").size() == 1 }
        // Gson compares arrays in order, so the lunch answer must hold its two option ids in the
        // order [4, 3].
        assertEquals(JsonParser.parseString("""{"3011": [1], "3012": [4, 3]}"""), app.server.list("formResponses")[0].asJsonObject["answers"])
        app.waitUntil { app.screen() is FormsV2ListFragment }
    }

    @Test
    fun sendingFormV2WithARequiredQuestionUnansweredMarksItAndSendsNothing() {
        val form = openFormV2("Field Trip Permission")
        // Only the optional lunch question is answered; the starred required question stays empty.
        app.tapText("School lunch", form.requireView())
        form.binding.submitButton.performClick()
        settle()
        assertTrue(app.activity.getString(R.string.form_question_required) in app.visibleTexts(form.requireView()))
        // No response is stored and the details screen stays open, so validation stops the send
        // locally.
        assertEquals(0, app.server.list("formResponses").size())
        assertTrue(app.screen() is FormV2DetailsFragment)
    }

    @Test
    fun privacyPolicyOpensInTheWebViewFromSettingsAndFromAFormV2() {
        val url = app.activity.getString(R.string.privacy_policy_url)
        // Fragment is enough here because the test only needs the settings screen's view.
        val settings = open<Fragment>("App Settings")
        app.tapText(app.activity.getString(R.string.privacy_policy_title), settings.requireView())
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.webViewFragment }
        assertEquals(url, app.activity.navController.currentBackStackEntry?.arguments?.getString("url"))

        // Two back presses leave the web view and then the settings screen.
        repeat(2) { app.activity.onBackPressed() }
        val form = openFormV2("Field Trip Permission")
        form.binding.privacyPolicy.performClick()
        // From a form, the link starts a separate WebViewActivity by intent, not the web view
        // destination that settings uses; the shadow hands over the started intent.
        val page = shadowOf(app.activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals(url, page.getStringExtra("url"))
    }
}
