/*
 * Exercises attachments in a rooms message thread: the sender box's "+" sheet with its file,
 * video, gallery, web-link and Drive-link sources, the attachment viewer, and the image editor
 * activity. Each test signs in, opens the same thread and gets sheets through newSheet, which
 * returns the fragment of a type that appeared after an action. Pickers and the camera are never
 * run: the test answers the activity's last intent started for result through Robolectric's
 * ShadowActivity. Uploads are checked in the stub server's "attachments" list by id, and sent
 * messages in its "chatMessages" list. The h2000dp qualifier gives a very tall screen, so more of
 * the thread and sheets is laid out and counts as shown.
 */
package com.branelor.app.attachments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.branelor.app.AppHarness
import com.branelor.app.rooms.startSignedIn
import com.branelor.app.rooms.waitForText
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.juniata.R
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowDialog
import server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AttachmentsTest {

    /**
     * Assigned by openThread through startSignedIn; each test must call it before tearDown reads
     * this field.
     */
    private lateinit var app: AppHarness

    @After
    fun tearDown() = app.stop()

    /** A fragment of type T shown by the screen that was not there before. */
    private inline fun <reified T : Fragment> newSheet(open: () -> Unit): T {
        // Only the current screen's child fragments are searched, so the sheet must be shown by
        // that screen.
        val manager = app.screen()!!.childFragmentManager
        // Taken before the action so that a sheet of the same type already present, such as an
        // earlier insert-link dialog, is not returned again.
        val before = manager.fragments.filterIsInstance<T>()
        open()
        // Waits until the new fragment has a view, so callers can use its binding at once.
        app.waitUntil { manager.fragments.any { it is T && it !in before && it.view != null } }
        return manager.fragments.filterIsInstance<T>().first { it !in before }
    }

    /** Signed in, opens the thread "Algebra I homework" from Messages of the rooms bottom navigation. */
    private fun openThread() {
        // startSignedIn and waitForText come from the rooms tests; the harness starts with a
        // stored session.
        app = startSignedIn()
        // The bottom navigation item exists only once the rooms screens are up.
        app.waitUntil { app.activity.findViewById<View>(R.id.messages_nav_graph)?.isShown == true }
        app.activity.findViewById<View>(R.id.messages_nav_graph).performClick()
        app.waitForText("Algebra I homework")
        app.tapText("Algebra I homework")
        // The thread's attachment name showing marks the thread as loaded.
        app.waitForText("Whiteboard.jpg")
    }

    /** The sheet of the thread's sender box "+". */
    private fun openSheet(): AttachmentsBottomSheetDialog {
        openThread()
        // tapText climbs from the "+" text to its nearest clickable ancestor.
        return newSheet { app.tapText("+") }
    }

    /** Taps a source of the sheet and answers the picker with the file. */
    private fun pick(option: View, file: File) {
        // The click must come first: it starts the picker intent that nextStartedActivityForResult
        // returns; with none started that call yields null and the next line fails.
        option.performClick()
        val activity = shadowOf(app.activity)
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Null until the stub server has a record with that id.
     */
    private fun uploaded(id: String) = StubServer.byId(app.server.list("attachments"), id)

    private fun AttachmentsBottomSheetDialog.insertLink(url: String) {
        // The insert-link dialog opens from this sheet's link option; typing and confirming it
        // adds one link.
        val dialog = newSheet<InsertLinkBottomSheetDialog> { binding.linkOption.performClick() }
        dialog.binding.linkInput.text.append(url)
        // The confirm button must already be enabled for the typed URL, otherwise the test stops
        // here.
        assertTrue(dialog.binding.confirmButton.isEnabled)
        dialog.binding.confirmButton.performClick()
    }

    @Test
    fun pickedFileIsUploadedAndVideoCreated() {
        val sheet = openSheet()
        val notes = File(app.activity.filesDir, "lab-notes.txt").apply { writeText("Week 3 lab notes") }
        pick(sheet.binding.fileOption, notes)
        // "att-4" is the id this flow expects for the first new upload; both the server record's
        // status and the sheet's uploading flag must settle before the checks.
        app.waitUntil { uploaded("att-4")?.get("status")?.asInt == 1 && sheet.viewModel.uploading.value == false }
        // The size the app sent must equal the file's byte count.
        assertEquals(notes.length(), uploaded("att-4")!!["size"].asLong)
        app.waitUntil { "lab-notes.txt" in app.visibleTexts(sheet.binding.root) }
        assertTrue(sheet.binding.fileButton.isEnabled)

        // A second pick from the video source becomes the next record, "att-5", named after the
        // file.
        pick(sheet.binding.videoOption, File(app.activity.filesDir, "volcano.mp4").apply { writeText("video") })
        app.waitUntil { uploaded("att-5") != null }
        assertEquals("volcano.mp4", uploaded("att-5")!!["name"].asString)
    }

    @Test
    fun webAndDriveLinksAreInsertedAndGoWithTheMessage() {
        val sheet = openSheet()
        sheet.insertLink("https://jvsd.example.org/reading")
        val drive = newSheet<GoogleDriveLinkBottomSheetDialog> { sheet.binding.driveOption.performClick() }
        drive.binding.linkInput.text.append("https://example.com/notes")
        drive.binding.confirmButton.performClick()
        // A URL outside Google Drive is refused: the confirm leaves the dialog open and sets the
        // input's error flag.
        assertTrue(drive.binding.linkInput.error)
        // Replaces the whole text rather than appending to the refused URL.
        drive.binding.linkInput.text.replace(0, drive.binding.linkInput.text.length, "https://drive.google.com/file/d/1abc/view")
        drive.binding.confirmButton.performClick()
        val links = listOf("https://jvsd.example.org/reading", "https://drive.google.com/file/d/1abc/view")
        app.waitUntil { app.visibleTexts(sheet.binding.root).containsAll(links) }
        // The sheet is dismissed before sending; the links stay with the message being written.
        sheet.dismiss()
        app.activity.findViewById<EditText>(R.id.etMessage).setText("Reading for Monday")
        app.tapText("Send")
        // The last entry of the stub's "chatMessages" list is the message just sent.
        val sent = { app.server.list("chatMessages").last().asJsonObject }
        app.waitUntil { sent()["text"].asString == "Reading for Monday" }
        val attachments = sent().getAsJsonArray("attachments").map { it.asJsonObject }
        // Both links go as LINK attachments in the order they were inserted.
        assertEquals(links, attachments.map { it["url"].asString })
        assertTrue(attachments.all { it["type"].asString == "LINK" })
    }

    @Test
    fun eleventhLinkIsRefused() {
        val sheet = openSheet()
        // Ten links fill the limit, after which the link option is disabled.
        repeat(10) { sheet.insertLink("https://jvsd.example.org/page$it") }
        assertFalse(sheet.binding.linkOption.isEnabled)
        // performClick on a disabled view still runs its listener, so the dialog opens and
        // confirms; the view model must keep the list at ten.
        sheet.insertLink("https://jvsd.example.org/page11")
        assertEquals(10, sheet.viewModel.links.value!!.size)
    }

    @Test
    fun viewerOpensAtPositionWithPreviousAndNext() {
        openThread()
        // A tap on the image shows its options button; its options sheet opens it.
        val image = app.findText(app.activity.window.decorView, "Whiteboard.jpg")!!.parent as View
        image.findViewById<View>(R.id.iv_attachment).performClick()
        image.findViewById<View>(R.id.b_options).performClick()
        // Read again on each call, since the options sheet is shown as a new dialog after the
        // click.
        val sheet = { ShadowDialog.getLatestDialog()?.window?.decorView }
        app.waitUntil { sheet()?.let { app.findText(it, "Open") } != null }
        app.tapText("Open", sheet()!!)
        val host = app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The viewer is the nav host's first child fragment once opened; its view must exist
        // before its binding is read.
        app.waitUntil { host.childFragmentManager.fragments.firstOrNull()?.let { it is AttachmentViewerFragment && it.view != null } == true }
        val viewer = host.childFragmentManager.fragments.first() as AttachmentViewerFragment
        val web = shadowOf(viewer.binding.webView)
        // The stub server serves each attachment under its URL plus "files/" and the id.
        val url = { id: String -> app.server.url() + "files/" + id }
        // The viewer opens at "ma-2", the thread's last attachment, so next is hidden; previous
        // goes to "ma-1", the first, where previous is hidden instead.
        assertEquals(url("ma-2"), web.lastLoadedUrl)
        assertEquals("Whiteboard.jpg", viewer.binding.toolbar.title)
        assertEquals(View.INVISIBLE, viewer.binding.nextButton.visibility)
        viewer.binding.previousButton.performClick()
        app.waitUntil { web.lastLoadedUrl == url("ma-1") }
        assertEquals(View.INVISIBLE, viewer.binding.previousButton.visibility)
        viewer.binding.nextButton.performClick()
        app.waitUntil { web.lastLoadedUrl == url("ma-2") }
    }

    /** Picks an option of the editor's photo source sheet and answers the picker or camera. */
    private fun ImageEditorActivity.addPhoto(option: Int, result: Intent) {
        // The editor shows its photo source sheet itself; the latest such sheet is used, and
        // option is the view id of the source row.
        app.waitUntil { supportFragmentManager.fragments.any { it is ChooseInputPhotoBottomSheetDialog && it.view != null } }
        supportFragmentManager.fragments.filterIsInstance<ChooseInputPhotoBottomSheetDialog>().last().requireView().findViewById<View>(option).performClick()
        val shadow = shadowOf(this)
        // The editor's own shadow answers the picker or camera intent it started.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
    }

    @Test
    fun aPhotoThatIsNoImageIsReportedAndNotUploaded() {
        ShadowBitmapFactory.setAllowInvalidImageData(false) // as on a device, bytes of no image decode to no bitmap
        val sheet = openSheet()
        sheet.binding.galleryOption.performClick()
        val main = shadowOf(app.activity)
        // The gallery option starts the image editor for result; Robolectric only records that
        // intent, so the test builds the editor from it.
        val editorRequest = main.nextStartedActivityForResult
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, editorRequest.intent).setup().get()
        // Text bytes in a .jpg file, so decoding gives no bitmap.
        val scan = File(app.activity.filesDir, "scan.jpg").apply { writeText("no image ".repeat(500)) }
        editor.addPhoto(R.id.photo_library_option, Intent().setData(Uri.fromFile(scan))) // the editor shows no picture, and goes on
        editor.binding.doneButton.performClick()
        // The editor's result code and intent go back to the main activity for the original
        // request, as the system would on finish.
        main.receiveResult(editorRequest.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        // The sheet must report R.string.error_message and leave its uploading state.
        app.waitUntil { sheet.viewModel.errorMessage.value == R.string.error_message && sheet.viewModel.uploading.value == false }
        // No finished upload record may exist for the first new id.
        assertFalse(uploaded("att-4")?.get("status")?.asInt == 1)
    }

    @Test
    fun imageEditorEditsThePhotosAndReturnsThemForUpload() {
        val sheet = openSheet()
        sheet.binding.galleryOption.performClick()
        val main = shadowOf(app.activity)
        val editorRequest = main.nextStartedActivityForResult
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, editorRequest.intent).setup().get()
        val photo = File(app.activity.filesDir, "garden.png").apply {
            // A real 40×20 PNG, so the crop view decodes a bitmap of known size.
            outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        editor.addPhoto(R.id.photo_library_option, Intent().setData(Uri.fromFile(photo)))
        val images = { editor.viewModel.images.value!! }
        app.waitUntil { editor.binding.cropImageView.croppedImage != null }
        assertEquals(40, editor.binding.cropImageView.croppedImage.width)

        // Rotating turns 40×20 into 20×40, so the cropped width becomes 20; the image's file is
        // set once the rotation is stored.
        editor.binding.toolbar.menu.performIdentifierAction(R.id.rotate_menu, 0)
        app.waitUntil { images().single().file != null }
        assertEquals(20, editor.binding.cropImageView.croppedImage.width)
        val rotated = images().single().file
        // Cropping writes another file, so the wait is for the file to differ from the rotated
        // one.
        editor.binding.toolbar.menu.performIdentifierAction(R.id.crop_menu, 0)
        editor.binding.buttonCrop.performClick()
        app.waitUntil { images().single().file != rotated }

        // A camera photo in the empty slot, then the first photo is selected and deleted.
        app.waitUntil { editor.binding.rvImages.childCount == 2 }
        // Two children mean one photo plus the empty slot; the second child is the slot.
        editor.binding.rvImages.getChildAt(1).performClick()
        // The camera answers with a Bitmap in the "data" extra rather than a Uri.
        editor.addPhoto(R.id.camera_photo_option, Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)))
        // Two photos now show three rows: both photos and a new empty slot.
        app.waitUntil { images().size == 2 && editor.binding.rvImages.childCount == 3 }
        val cameraPhoto = images()[1]
        editor.binding.rvImages.getChildAt(0).performClick()
        editor.binding.deleteButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitUntil { images().size == 1 }
        assertEquals(listOf(cameraPhoto), images())

        editor.binding.doneButton.performClick()
        // Done finishes the editor and sets its result, which is then handed to the main activity.
        assertTrue(editor.isFinishing)
        main.receiveResult(editorRequest.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        app.waitUntil { uploaded("att-4")?.get("status")?.asInt == 1 }
        // The uploaded file's name ends in .jpg.
        assertTrue(uploaded("att-4")!!["name"].asString.endsWith(".jpg"))
    }
}
