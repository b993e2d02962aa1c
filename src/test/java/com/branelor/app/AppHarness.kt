package com.branelor.app

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import com.branelor.app.main.activity.MainActivity
import manager.ManagerFunctions
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import server.StubServer

/** Starts the app as the README does: the stub server, the settings pointing at it, then the launcher activity. */
class AppHarness(configure: StubServer.() -> Unit = {}) {

    val server: StubServer = StubServer.start().apply(configure)

    val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    init {
        preferences.edit()
            .putString(ManagerFunctions.API_URL, server.url())
            .putString(ManagerFunctions.ROOMS_URL, server.url())
            .putString("forms_url", server.url())
            .commit()
    }

    lateinit var controller: ActivityController<MainActivity>

    val activity: MainActivity
        get() = controller.get()

    /** [intent]: the launch intent, e.g. with a push message's extras. */
    fun start(intent: android.content.Intent? = null): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        waitUntil { activity.viewModel.ready.value == true }
        return activity
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** The texts the screen shows. */
    fun visibleTexts(view: View = activity.window.decorView): List<String> {
        if (!view.isShown) return emptyList()
        val own = if (view is TextView && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) } else emptyList()
    }

    /** The screen shown in the nav host. */
    fun screen(): Fragment? = activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()

    /** Taps the nearest clickable view around the text [text] under [root]. */
    fun tapText(text: String, root: View = activity.window.decorView) {
        var view = findText(root, text) ?: error("no view shows \"$text\"")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** As a user: picks [school] in the schools menu (when given), then taps the [section] row of the sections menu. */
    fun openSection(section: String, school: String? = null) {
        val menu = { activity.findViewById<View>(com.branelor.juniata.R.id.menu_container) }
        fun tapInMenu(text: String) {
            waitUntil { ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); findText(menu(), text) != null }
            tapText(text, menu())
        }
        if (school != null) { activity.binding.titleView.performClick(); tapInMenu(school) }
        activity.findViewById<View>(com.branelor.juniata.R.id.sections_menu).performClick()
        tapInMenu(section)
    }

    fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    fun stop() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        server.stop()
        // Snackbar's manager is static: this test's snackbar, still current, would queue the next test's, which a GC can then drop.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
        // WorkManager keeps its instance (bound to this test's Application) in statics: close and drop it.
        androidx.work.impl.WorkManagerImpl.getInstance()?.workDatabase?.close()
        for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}
