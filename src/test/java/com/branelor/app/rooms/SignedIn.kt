package com.branelor.app.rooms

import com.branelor.app.AppHarness
import com.branelor.juniata.R
import manager.ManagerFunctions
import server.StubServer

/** Starts the app in rooms mode with a stored session, and waits for the signed-in graph. */
fun startSignedIn(configure: StubServer.() -> Unit = {}): AppHarness {
    val app = AppHarness {
        data.getAsJsonObject("organization").addProperty("mediaOnly", false)
        data.getAsJsonObject("organization").addProperty("roomsEnabled", true)
        configure()
    }
    app.preferences.edit().putString(ManagerFunctions.SESSION_TOKEN, "token-1").commit()
    val activity = app.start()
    app.waitUntil { activity.navController.graph.id == R.id.rooms_navigation_graph }
    return app
}

/** Asserts that the screen shows all these texts, listing what it shows otherwise. */
fun AppHarness.assertShown(vararg texts: String) =
    visibleTexts().let { org.junit.Assert.assertTrue(it.toString(), it.containsAll(texts.toList())) }

fun AppHarness.waitForText(text: String) = waitUntil { text in visibleTexts() }
