/*
 * Covers messaging: the inbox, a thread's messages, sending in the background, message actions
 * from a bottom sheet, attachments that are picked, saved and opened, push notifications,
 * recipient search and stored messages when the server is off. Most tests start signed in from a
 * launch intent with content_type "message" and a thread id, and the app then opens the inbox for
 * an empty id or that thread otherwise. view climbs from a text to a clickable or long-clickable
 * ancestor, and tapInSheet does the same inside the latest dialog. Server state is read from
 * app.server lists after waiting, because sends happen in the background.
 */
package com.branelor.app.rooms

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.messages.attachments.AttachmentAdapter
import com.branelor.app.AppHarness
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.LoginFragment
import com.google.firebase.messaging.RemoteMessage
import com.branelor.juniata.R
import com.google.gson.JsonObject
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MessagesTest {

    private lateinit var app: AppHarness

    @After
    fun tearDown() = app.stop()

    private fun signedIn(configure: StubServer.() -> Unit = {}) {
        // configure runs against the stub server, and the tests use it to change the fixtures
        // before the app starts.
        app = signedInHarness(configure)
    }

    /** Signed in, the app started from a push message of a thread ("" for the inbox). */
    private fun startFromMessage(threadId: String, configure: StubServer.() -> Unit = {}) {
        signedIn(configure)
        app.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("content_type", "message").putExtra("content", threadId))
    }

    private fun openThread(threadId: String, configure: StubServer.() -> Unit = {}) {
        startFromMessage(threadId, configure)
        at(R.id.messagesThreadFragment)
    }

    private fun at(destination: Int) = app.waitUntil { app.activity.navController.currentDestination?.id == destination }

    private fun texts() = app.visibleTexts()


    /**
     * root is a lambda so it is evaluated again on each try, which lets a dialog that appears
     * later be searched.
     */
    private fun view(text: String, root: () -> View = { app.activity.window.decorView }): View {
        app.waitUntil { app.findText(root(), text) != null }
        var view = app.findText(root(), text)!!
        // Long-clickable ancestors also qualify, so message bubbles can be long-pressed through
        // this helper.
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

    /** Answers the activity the app started last for a result with the file's Uri. */
    private fun pickFile(file: File): Intent {
        val shadow = shadowOf(app.activity)
        val request = shadow.nextStartedActivityForResult.intent
        shadow.receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The request is returned so callers can check which kind of picker the app asked for.
        return request
    }

    /** From the open thread's Attachments tab, saves the attachment [name] into a picked file, and gives its text. */
    private fun saveFromTab(name: String): String {
        // The menu item id equals the destination id, and the next line waits to arrive there.
        app.activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.messagesThreadAttachmentsFragment, 0)
        at(R.id.messagesThreadAttachmentsFragment)
        tap(name)
        tapInSheet("Download")
        val file = File(app.activity.filesDir, "saved-$name")
        // Download asks the system to create a document. Answering with the file's Uri makes the
        // app write the attachment there, and the toast signals that the write has finished.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pickFile(file).action)
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "Download finished" }
        return file.readText()
    }

    /** The address that the attachment viewer shows. */
    private fun viewerUrl(): String {
        app.waitUntil { (app.screen() as? AttachmentViewerFragment)?.view != null }
        // The viewer's WebView shadow records the last loaded address, which the tests compare
        // with the stub server's file URLs.
        return shadowOf((app.screen() as AttachmentViewerFragment).binding.webView).lastLoadedUrl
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
        // The newest report is the last entry in the stub's messageReports list.
        return app.server.list("messageReports").last().asJsonObject
    }

    @Test
    fun inboxListsTheThreadsAndOpensThem() {
        startFromMessage("")
        at(R.id.messagesListFragment)
        app.waitUntil { listOf("Algebra I homework", "Field trip", "Anita Shaw").all { it in texts() } }
        assertFalse("Staff meeting" in texts()) // another account's
        tap("Field trip")
        at(R.id.messagesThreadFragment)
        app.waitUntil { "The bus leaves at 8 sharp." in texts() }
        app.activity.onBackPressedDispatcher.onBackPressed()
        at(R.id.messagesListFragment)
        // The action button on the inbox opens a new thread screen.
        app.activity.findViewById<View>(R.id.actionButton).performClick()
        at(R.id.messagesThreadFragment)
    }

    @Test
    fun threadShowsItsMessagesSendsCopiesAndKeepsTheDraft() {
        openThread("t1")
        app.waitUntil { "Can I hand it in on Monday instead?" in texts() && "Yes, Monday is fine." in texts() }
        app.activity.findViewById<EditText>(R.id.etMessage).setText("Thank you!")
        tap("Send")
        app.waitUntil { "Thank you!" in texts() && "Sent" in texts() } // sent by the worker
        assertTrue(app.server.list("chatMessages").any { it.asJsonObject["text"].asString == "Thank you!" })
        view("Yes, Monday is fine.").performLongClick()
        tapInSheet("Copy")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        // Copy puts the message text on the system clipboard as its first clip item.
        assertEquals("Yes, Monday is fine.", clipboard.primaryClip!!.getItemAt(0).text.toString())
        app.activity.findViewById<EditText>(R.id.etMessage).setText("See you")
        app.activity.onBackPressedDispatcher.onBackPressed()
        tap("Algebra I homework")
        at(R.id.messagesThreadFragment)
        // The unsent text typed before leaving is restored when the same thread opens again.
        assertEquals("See you", app.activity.findViewById<EditText>(R.id.etMessage).text.toString())
    }

    @Test
    fun aMessageTheServerRefusesIsMarkedNotSentAndCanBeDeleted() {
        openThread("t9")
        app.activity.findViewById<EditText>(R.id.etMessage).setText("Hello?")
        tap("Send")
        // The stub server refuses messages in thread t9, so the message stays on screen marked as
        // not sent.
        app.waitUntil { "Hello?" in texts() && "The message was not sent" in texts() }
        tap("Hello?")
        tapInSheet("Delete")
        app.waitUntil { "Hello?" !in texts() }
    }

    @Test
    fun aPushMessageNotificationOpensItsThread() {
        signedIn()
        val push = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().packageName)
        // Checks that the manifest registers this service for the messaging intent before calling
        // it directly.
        assertEquals(BlackHatFirebaseMessagingService::class.java.name,
            RuntimeEnvironment.getApplication().packageManager.resolveService(push, 0)?.serviceInfo?.name)
        Robolectric.buildService(BlackHatFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage(mapOf("title" to "Laura Hess", "body" to "Yes, Monday is fine.", "content_type" to "message", "content" to "t1")))
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // Receiving the push posts exactly one notification, and its content intent is then used
        // to start the app.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Laura Hess", notification.extras.getString(Notification.EXTRA_TITLE))
        app.start(shadowOf(notification.contentIntent).savedIntent)
        at(R.id.messagesThreadFragment)
        app.waitUntil { "Yes, Monday is fine." in texts() }
    }

    @Test
    fun membersListsTheThreadRecipients() {
        openThread("t1")
        val toolbar = app.activity.findViewById<Toolbar>(R.id.toolbar)
        // The first toolbar menu item opens the members screen.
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
        // Index 1 of the stub's chatMessages is the flagged message, and removing the flag writes
        // false back to the server.
        assertFalse(app.server.list("chatMessages")[1].asJsonObject["flagged"].asBoolean)
    }

    @Test
    fun aMessageGoesWithTheAttachmentsPickedInTheSheet() {
        openThread("t1")
        app.waitUntil { "Answer key.txt" in texts() && "Whiteboard.jpg" in texts() }
        tap("+")
        tapInSheet("File")
        pickFile(File(app.activity.filesDir, "lab-notes.txt").apply { writeText("Week 3 lab notes") })
        app.waitUntil { app.findText(ShadowDialog.getLatestDialog().window!!.decorView, "lab-notes.txt") != null }
        // Dismissing the sheet after the file appears in it returns to the thread with the
        // attachment pending.
        ShadowDialog.getLatestDialog().dismiss()
        app.activity.findViewById<EditText>(R.id.etMessage).setText("My notes")
        tap("Send")
        app.waitUntil { "lab-notes.txt" in texts() && "Sent" in texts() }
        val sent = app.server.list("chatMessages").last().asJsonObject
        assertEquals("My notes", sent["text"].asString)
        assertEquals("lab-notes.txt", sent.getAsJsonArray("attachments")[0].asJsonObject["name"].asString)
        // Saving the sent attachment back from the Attachments tab gives the same content that was
        // picked.
        assertEquals("Week 3 lab notes", saveFromTab("lab-notes.txt"))
    }

    @Test
    fun aDocumentOfAMessageWithAResolvedFlagShowsItsOptions() {
        openThread("t1")
        val document = view("Answer key.txt")
        val options = document.findViewById<View>(R.id.b_options)
        // The options button is hidden until the document row is clicked.
        assertFalse(options.isShown)
        document.performClick()
        assertTrue(options.isShown)
        options.performClick()
        tapInSheet("Open")
        assertEquals(app.server.url() + "files/ma-1", viewerUrl())
    }

    @Test
    fun aDocumentRowReboundToADocumentWithoutTimeShowsNoTimeIndicator() {
        openThread("t1") {
            // Adds a copy of message m5's first attachment as ma-3, named Worksheet.txt, and sets
            // showTime only on the first attachment.
            val attachments = list("chatMessages").map { it.asJsonObject }.single { it["guid"].asString == "m5" }.getAsJsonArray("attachments")
            attachments.add(attachments[0].asJsonObject.deepCopy().apply { addProperty("id", "ma-3"); addProperty("name", "Worksheet.txt") })
            attachments[0].asJsonObject.addProperty("showTime", true)
        }
        val row = view("Answer key.txt")
        // Climbs from the row up to the attachments RecyclerView, so the row's own view holder can
        // be fetched.
        val list = generateSequence(row) { it.parent as? View }.first { it.id == R.id.rvMessageAttachments } as RecyclerView
        val holder = list.findContainingViewHolder(row) as AttachmentAdapter.DocumentAttachmentViewHolder
        assertEquals(View.VISIBLE, holder.binding.indicatorStart.visibility)
        (list.adapter as AttachmentAdapter).onBindViewHolder(holder, 2) // the row recycled for Worksheet.txt
        assertEquals(View.GONE, holder.binding.indicatorStart.visibility)
        assertEquals(0, (holder.binding.contentStart.layoutParams as ViewGroup.MarginLayoutParams).marginStart)
    }

    @Test
    fun aNewConversationGoesToTheThreadWithThePickedPerson() {
        startFromMessage("")
        at(R.id.messagesListFragment)
        app.activity.findViewById<View>(R.id.actionButton).performClick()
        at(R.id.messagesThreadFragment)
        app.activity.findViewById<EditText>(R.id.etRecipientSearch).setText("sha")
        tap("Anita Shaw")
        app.activity.findViewById<EditText>(R.id.etMessage).setText("Hello Ms. Shaw")
        tap("Send")
        app.waitUntil { "Hello Ms. Shaw" in texts() && "Sent" in texts() }
        val sent = app.server.list("chatMessages").last().asJsonObject
        // The new thread's only recipient is the person picked in the search, r4, and the sender
        // is the signed-in account.
        assertEquals("r4", StubServer.byId(app.server.list("chatThreads"), sent["threadId"].asString)!!.getAsJsonArray("recipients").single().asJsonObject["id"].asString)
        assertEquals("Carter", sent["sender"].asJsonObject["lastName"].asString)
    }

    @Test
    fun theAttachmentsTabSavesAndOpensAttachments() {
        openThread("t1")
        app.waitUntil { "Answer key.txt" in texts() }
        // Saving from the tab gives the stored answer key's full content, including its final line
        // break.
        assertEquals("1. x = 4\n2. x = -2\n3. y = 7\n", saveFromTab("Answer key.txt"))
        tap("Whiteboard.jpg")
        tapInSheet("Open")
        assertEquals(app.server.url() + "files/ma-2", viewerUrl())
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
        // A 5001-character note is stored cut to 5000 characters.
        assertEquals(5000, report["note"].asString.length)
    }

    @Test
    fun aGuardianSearchingRecipientsFindsOnlyStaffFromThreeCharacters() {
        // Rooms are turned on for the organization, and the app starts without a session, so the
        // rooms button leads to the login screen.
        app = AppHarness { data.getAsJsonObject("organization").addProperty("roomsEnabled", true) }
        app.start().binding.roomsButton.performClick()
        app.waitUntil { (app.screen() as? LoginFragment)?.view != null }
        (app.screen() as LoginFragment).binding.run {
            username.setText("lmills")
            password.setText("green-field")
            loginButton.performClick()
        }
        // A successful login switches the navigation graph to the rooms graph.
        app.waitUntil { app.activity.navController.graph.id == R.id.rooms_navigation_graph }
        app.waitUntil { app.activity.findViewById<View>(R.id.messages_nav_graph)?.isShown == true }
        app.activity.findViewById<View>(R.id.messages_nav_graph).performClick() // the rooms bottom navigation
        at(R.id.messagesListFragment)
        app.activity.findViewById<View>(R.id.actionButton).performClick()
        at(R.id.messagesThreadFragment)
        val search = app.activity.findViewById<EditText>(R.id.etRecipientSearch)
        search.setText("he")
        app.waitUntil { true }
        // With two characters the search shows nothing; with three it finds staff, while the
        // guardian whose name also matches stays out.
        assertFalse("Laura Hess" in texts())
        search.setText("hes")
        app.waitUntil { "Laura Hess" in texts() }
        assertFalse("Paul Hessler" in texts()) // a guardian
    }

    @Test
    fun aThreadShowsItsStoredMessagesWhenTheServerIsOff() {
        openThread("t1")
        app.waitUntil { "Yes, Monday is fine." in texts() }
        app.activity.onBackPressedDispatcher.onBackPressed()
        tap("Field trip")
        app.waitUntil { "The bus leaves at 8 sharp." in texts() }
        // Both threads were opened while the server was up. After the server stops, reopening the
        // first thread must still show its messages.
        app.server.stop()
        app.activity.onBackPressedDispatcher.onBackPressed()
        tap("Algebra I homework")
        app.waitUntil { listOf("Remember the worksheet is due Friday.", "Yes, Monday is fine.").all { it in texts() } }
    }
}
