/*
 * Drives the app's start-up paths through AppHarness against the stub server and checks where each
 * setup lands. Each test builds its own harness, sometimes editing the stub organization data in
 * the constructor block or writing preferences before start, so the launch reads them; the @After
 * hook then stops the activity, the server and the static singletons. The push test delivers a
 * message to the messaging service before any activity exists and launches with the notification's
 * saved content intent. The settings test edits one URL in the manager dialog and checks that only
 * that preference changes.
 */
package com.branelor.app

import android.app.NotificationManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.branelor.app.application.JuniataApplication
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.branelor.juniata.R
import manager.ManagerFunctions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Assigned inside each test, because some tests pass a configure block to the constructor;
     * tearDown reads it, so a test that never assigns it fails there with
     * UninitializedPropertyAccessException.
     */
    private lateinit var app: AppHarness

    @After
    fun tearDown() = app.stop()

    /**
     * Runs inside the AppHarness configure block, that is right after StubServer.start() and
     * before the URLs are stored and the activity starts, so the launch sees an organization with
     * mediaOnly false and roomsEnabled true.
     */
    private fun roomsMode(server: server.StubServer) {
        server.data.getAsJsonObject("organization").addProperty("mediaOnly", false)
        server.data.getAsJsonObject("organization").addProperty("roomsEnabled", true)
    }

    @Test
    fun mediaOnlyOpensHomeWithTheSchoolAsTitle() {
        app = AppHarness()
        val activity = app.start()
        assertTrue(activity.application is JuniataApplication)
        // With the stub's default data, the organization is media-only and start ends on the home
        // destination.
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        assertEquals("Juniata Valley High School", activity.binding.titleView.text.toString())
    }

    @Test
    fun roomsWithoutLoginOpensLogin() {
        app = AppHarness { roomsMode(this) }
        val activity = app.start()
        // Polled rather than asserted, as the destination may still change after start has
        // returned on the ready flag.
        app.waitUntil { activity.navController.currentDestination?.id == R.id.loginFragment }
    }

    @Test
    fun roomsWithLoginOpensStreams() {
        app = AppHarness { roomsMode(this) }
        // Committed before start so the launch finds a session token and treats the user as signed
        // in.
        app.preferences.edit().putString(ManagerFunctions.SESSION_TOKEN, "token-1").commit()
        val activity = app.start()
        app.waitUntil { activity.navController.graph.id == R.id.rooms_navigation_graph }
        assertEquals(R.id.streams_fragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun aPushForTheNotificationsSectionOpensItWhenTapped() {
        app = AppHarness()
        // The extras map stands for the push data; handling it posts a notification through the
        // system NotificationManager.
        Robolectric.buildService(BlackHatFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage(mapOf("title" to "Alerts", "body" to "Snow tonight", "open_notifications_section" to "403")))
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // The only posted notification (single() fails on zero or several) yields its
        // PendingIntent, whose saved Intent launches the activity as a tap would.
        val activity = app.start(shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent)
        app.waitUntil { activity.navController.currentDestination?.id == R.id.notificationsFragment }
        // This text comes from the stub server's notifications data, so seeing it means the
        // section loaded its list.
        app.waitUntil { "Two-hour delay tomorrow" in app.visibleTexts() }
    }

    @Test
    fun theManagerButtonShowsTheSettingsAndStoresAnEditedApiUrl() {
        app = AppHarness()
        app.preferences.edit().putString(ManagerFunctions.SCHOOL_ID, "12").commit()
        app.start().binding.managerButton.performClick()
        // Looked up on each call, since the fragment and its dialog exist only after the click has
        // been run by the looper.
        val dialog = { (app.activity.supportFragmentManager.findFragmentByTag("ManagerFunctions") as DialogFragment?)?.dialog as AlertDialog? }
        app.waitUntil { dialog()?.isShowing == true }
        val texts = app.visibleTexts(dialog()!!.window!!.decorView)
        // Passing texts.toString() as the message shows everything the dialog displays when the
        // check fails; two fields must show the stub URL.
        assertTrue(texts.toString(), "School: 12" in texts && texts.count { it == app.server.url() } == 2)
        (app.findText(dialog()!!.window!!.decorView, app.server.url()) as EditText).setText("https://api.example.org/")
        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // findText above returns the first field showing the URL; the rooms URL must still hold
        // the stub value, so only that field was changed.
        app.waitUntil { app.preferences.getString(ManagerFunctions.API_URL, null) == "https://api.example.org/" }
        assertEquals(app.server.url(), app.preferences.getString(ManagerFunctions.ROOMS_URL, null))
    }
}
