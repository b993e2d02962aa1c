package com.branelor.app.rooms

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.branelor.app.AppHarness
import com.branelor.app.main.activity.MainActivity
import com.branelor.juniata.R
import com.google.gson.JsonObject
import manager.ManagerFunctions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MessagesTest {

    private lateinit var app: AppHarness

    @After
    fun tearDown() = app.stop()

    /** Signed in, the app started from a push message of a thread ("" for the inbox). */
    private fun startFromMessage(threadId: String) {
        app = AppHarness {
            data.getAsJsonObject("organization").addProperty("mediaOnly", false)
            data.getAsJsonObject("organization").addProperty("roomsEnabled", true)
        }
        app.preferences.edit().putString(ManagerFunctions.SESSION_TOKEN, "token-1").commit()
        app.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("content_type", "message").putExtra("content", threadId))
    }

    private fun openThread(threadId: String) {
        startFromMessage(threadId)
        at(R.id.messagesThreadFragment)
    }

    private fun at(destination: Int) = app.waitUntil { app.activity.navController.currentDestination?.id == destination }

    private fun texts() = app.visibleTexts()

    private fun find(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun view(text: String, root: () -> View = { app.activity.window.decorView }): View {
        app.waitUntil { find(root(), text) != null }
        var view = find(root(), text)!!
        while (!view.isClickable && !view.isLongClickable && view.parent is View) view = view.parent as View
        return view
    }

    private fun tap(text: String) {
        view(text).performClick()
        app.waitUntil { true }
    }

    private fun tapInSheet(text: String) {
        view(text) { ShadowDialog.getLatestDialog().window!!.decorView }.performClick()
        app.waitUntil { true }
    }

    private fun report(note: String): JsonObject {
        openThread("t1")
        view("Remember the worksheet is due Friday.").performLongClick()
        tapInSheet("Report message")
        at(R.id.reportMessageFragment)
        tap("Spam")
        app.activity.findViewById<EditText>(R.id.etReport).setText(note)
        tap("Report")
        at(R.id.messagesThreadFragment)
        return app.server.list("messageReports").last().asJsonObject
    }

    @Test
    fun inboxListsTheThreadsAndOpensThem() {
        startFromMessage("")
        at(R.id.messagesListFragment)
        app.waitUntil { listOf("Algebra I homework", "Field trip", "Anita Shaw").all { it in texts() } }
        tap("Field trip")
        at(R.id.messagesThreadFragment)
        app.waitUntil { "The bus leaves at 8 sharp." in texts() }
        app.activity.onBackPressedDispatcher.onBackPressed()
        at(R.id.messagesListFragment)
        app.activity.findViewById<View>(R.id.actionButton).performClick()
        at(R.id.messagesThreadFragment)
    }

    @Test
    fun threadShowsItsMessagesSendsANewOneAndKeepsTheDraft() {
        openThread("t1")
        app.waitUntil { "Can I hand it in on Monday instead?" in texts() && "Yes, Monday is fine." in texts() }
        app.activity.findViewById<EditText>(R.id.etMessage).setText("Thank you!")
        tap("Send")
        app.waitUntil { "Thank you!" in texts() && "Sent" in texts() }
        assertTrue(app.server.list("chatMessages").any { it.asJsonObject["text"].asString == "Thank you!" })
        app.activity.findViewById<EditText>(R.id.etMessage).setText("See you")
        app.activity.onBackPressedDispatcher.onBackPressed()
        tap("Algebra I homework")
        at(R.id.messagesThreadFragment)
        assertEquals("See you", app.activity.findViewById<EditText>(R.id.etMessage).text.toString())
    }

    @Test
    fun aMessageTheServerRefusesIsMarkedNotSent() {
        openThread("t9")
        app.activity.findViewById<EditText>(R.id.etMessage).setText("Hello?")
        tap("Send")
        app.waitUntil { "Hello?" in texts() && "The message was not sent" in texts() }
    }

    @Test
    fun membersListsTheThreadRecipients() {
        openThread("t1")
        val toolbar = app.activity.findViewById<Toolbar>(R.id.toolbar)
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        at(R.id.messagesThreadMembersFragment)
        app.waitUntil { "Laura Hess" in texts() && "Emma Miller" in texts() }
    }

    @Test
    fun removingAMessageFlag() {
        openThread("t1")
        app.waitUntil { "Flagged" in texts() }
        tap("Can I hand it in on Monday instead?")
        tapInSheet("Remove flag")
        app.waitUntil { "Flagged" !in texts() }
        assertFalse(app.server.list("chatMessages")[1].asJsonObject["flagged"].asBoolean)
    }

    @Test
    fun reportingAMessageSendsTheReasonAndNote() {
        val report = report("Not kind.")
        assertEquals("SPAM", report["reason"].asString)
        assertEquals("Not kind.", report["note"].asString)
        assertEquals("m1", report["messageId"].asString)
    }

    @Test
    fun aReportNoteIsCutAt5000Characters() {
        val report = report("a".repeat(5001))
        assertEquals(5000, report["note"].asString.length)
    }
}
