package com.branelor.app.rooms

import auth.AuthRepository
import com.branelor.app.AppHarness
import com.google.gson.JsonArray
import com.branelor.juniata.R
import manager.ManagerFunctions
import server.StubServer

/** The app in rooms mode with a stored session of Emma Carter (account 501), not started yet. */
fun signedInHarness(configure: StubServer.() -> Unit = {}): AppHarness {
    val app = AppHarness {
        data.getAsJsonObject("organization").addProperty("mediaOnly", false)
        data.getAsJsonObject("organization").addProperty("roomsEnabled", true)
        list("accounts")[0].asJsonObject.add("tokens", JsonArray().apply { add("token-1") })
        configure()
    }
    app.preferences.edit().putString(ManagerFunctions.SESSION_TOKEN, "token-1")
        .putString(AuthRepository.SESSION_USER, """{"id":"501","personId":"p-501","firstName":"Emma","lastName":"Carter","role":1}""").commit()
    return app
}

/** Starts the app in rooms mode with a stored session, and waits for the signed-in graph. */
fun startSignedIn(configure: StubServer.() -> Unit = {}): AppHarness {
    val app = signedInHarness(configure)
    val activity = app.start()
    app.waitUntil { activity.navController.graph.id == R.id.rooms_navigation_graph }
    return app
}

/** Signed in, taps the class in the classes menu, then its stream post, and waits for [firstText]. */
fun openStreamPost(className: String, post: String, firstText: String, configure: StubServer.() -> Unit = {}): AppHarness {
    val app = startSignedIn(configure)
    app.activity.binding.roomsButton.performClick()
    for (text in listOf(className, post)) app.waitForText(text).also { app.tapText(text) }
    app.waitForText(firstText)
    return app
}

/** Asserts that the screen shows all these texts, listing what it shows otherwise. */
fun AppHarness.assertShown(vararg texts: String) =
    visibleTexts().let { org.junit.Assert.assertTrue(it.toString(), it.containsAll(texts.toList())) }

fun AppHarness.waitForText(text: String) = waitUntil { text in visibleTexts() }
