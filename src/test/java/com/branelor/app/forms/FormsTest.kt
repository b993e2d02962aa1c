package com.branelor.app.forms

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.branelor.app.AppHarness
import com.branelor.juniata.R
import com.branelor.media.pages.ui.PagesFragment
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import sections.SectionItem
import sections.SectionType
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FormsTest {

    private lateinit var app: AppHarness

    @Before
    fun startApp() {
        app = AppHarness()
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    private fun screen(): Fragment? =
        app.activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.lastOrNull()

    private inline fun <reified T : Fragment> open(destination: Int): T {
        app.activity.navigateToDestination(destination)
        app.waitUntil { screen() is T }
        return screen() as T
    }

    /** Lets frames and delayed work run. */
    private fun settle() = ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

    /** Taps the view that shows [text]. */
    private fun tapText(root: View, text: String) {
        var view = findText(root, text)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun pagesShowAsTabsAndReloadWhenTheSectionIsPickedAgain() {
        val pages = open<PagesFragment>(R.id.pagesFragment)
        val tabs = pages.binding.tabLayoutTitle
        app.waitUntil { tabs.tabCount == 2 }
        assertEquals(listOf("About Us", "Bell Schedule"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        assertEquals("<p>First period starts at 7:45 AM.</p>", shadowOf(pages.binding.pageWebView).lastLoadDataWithBaseURL.data)

        app.server.list("pages").add(JsonParser.parseString("""{"id": 204, "organizationId": 11, "title": "Clubs", "content": "<p>Chess club meets on Fridays.</p>"}"""))
        app.activity.mainViewModel.selectSection(SectionItem(9, SectionType.PAGES, "Pages"))
        app.waitUntil { tabs.tabCount == 3 }
        assertEquals("Clubs", tabs.getTabAt(2)!!.text.toString())
    }

    @Test
    fun privacyPolicyOpensInTheWebViewFromSettings() {
        val settings = open<Fragment>(R.id.settingsFragment)
        tapText(settings.requireView(), app.activity.getString(R.string.privacy_policy_title))
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.webViewFragment }
        assertEquals(app.activity.getString(R.string.privacy_policy_url), app.activity.navController.currentBackStackEntry?.arguments?.getString("url"))
    }
}
