package com.branelor.app.attachments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.branelor.app.AppHarness
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.juniata.R
import com.google.gson.Gson
import com.google.gson.JsonArray
import java.io.File
import manager.ManagerFunctions
import mapping.AttachmentMapper
import model.AttachmentResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class AttachmentsTest {

    private val app = AppHarness { list("accounts")[0].asJsonObject.add("tokens", JsonArray().apply { add("session-501-1") }) }

    @After
    fun tearDown() = app.stop()

    /** A fragment of type T shown by the activity that was not there before. */
    private inline fun <reified T : Fragment> newSheet(open: () -> Unit): T {
        val manager = app.activity.supportFragmentManager
        val before = manager.fragments.filterIsInstance<T>()
        open()
        app.waitUntil { manager.fragments.any { it is T && it !in before && it.view != null } }
        return manager.fragments.filterIsInstance<T>().first { it !in before }
    }

    private fun openSheet(): AttachmentsBottomSheetDialog {
        app.preferences.edit().putString(ManagerFunctions.SESSION_TOKEN, "session-501-1").commit()
        val activity = app.start()
        return newSheet { AttachmentsBottomSheetDialog().show(activity.supportFragmentManager, "attachments") }
    }

    /** Taps a source of the sheet and answers the picker with the file. */
    private fun pick(option: View, file: File) {
        option.performClick()
        val activity = shadowOf(app.activity)
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** The server's attachments as the app maps them. */
    private fun seedAttachments() = Gson().fromJson(app.server.list("attachments"), Array<AttachmentResponse>::class.java)
        .map { AttachmentMapper().toAttachment(it) }.toTypedArray()

    private fun uploaded(id: String) = StubServer.byId(app.server.list("attachments"), id)

    private fun AttachmentsBottomSheetDialog.insertLink(url: String) {
        val dialog = newSheet<InsertLinkBottomSheetDialog> { binding.linkOption.performClick() }
        dialog.binding.linkInput.text.append(url)
        assertTrue(dialog.binding.confirmButton.isEnabled)
        dialog.binding.confirmButton.performClick()
    }

    @Test
    fun pickedFileIsUploadedAndVideoCreated() {
        val sheet = openSheet()
        val notes = File(app.activity.filesDir, "lab-notes.txt").apply { writeText("Week 3 lab notes") }
        pick(sheet.binding.fileOption, notes)
        app.waitUntil { uploaded("att-4")?.get("status")?.asInt == 1 && sheet.viewModel.uploading.value == false }
        assertEquals(notes.length(), uploaded("att-4")!!["size"].asLong)
        app.waitUntil { "lab-notes.txt" in app.visibleTexts(sheet.binding.root) }
        assertTrue(sheet.binding.fileButton.isEnabled)

        pick(sheet.binding.videoOption, File(app.activity.filesDir, "volcano.mp4").apply { writeText("video") })
        app.waitUntil { uploaded("att-5") != null }
        assertEquals("volcano.mp4", uploaded("att-5")!!["name"].asString)
    }

    @Test
    fun webAndDriveLinksAreInserted() {
        val sheet = openSheet()
        sheet.insertLink("https://jvsd.example.org/reading")
        val drive = newSheet<GoogleDriveLinkBottomSheetDialog> { sheet.binding.driveOption.performClick() }
        drive.binding.linkInput.text.append("https://example.com/notes")
        drive.binding.confirmButton.performClick()
        assertTrue(drive.binding.linkInput.error)
        drive.binding.linkInput.text.replace(0, drive.binding.linkInput.text.length, "https://drive.google.com/file/d/1abc/view")
        drive.binding.confirmButton.performClick()
        assertEquals(listOf("https://jvsd.example.org/reading", "https://drive.google.com/file/d/1abc/view"), sheet.viewModel.links.value!!.map { it.url })
    }

    @Test
    fun eleventhLinkIsRefused() {
        val sheet = openSheet()
        repeat(10) { sheet.insertLink("https://jvsd.example.org/page$it") }
        assertFalse(sheet.binding.linkOption.isEnabled)
        sheet.insertLink("https://jvsd.example.org/page11")
        assertEquals(10, sheet.viewModel.links.value!!.size)
    }

    @Test
    fun viewerOpensAtPositionWithPreviousAndNext() {
        val activity = app.start()
        val attachments = seedAttachments()
        activity.navController.navigate(R.id.attachment_graph, bundleOf("attachments" to attachments, "position" to 1))
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        app.waitUntil { host.childFragmentManager.fragments.firstOrNull()?.let { it is AttachmentViewerFragment && it.view != null } == true }
        val viewer = host.childFragmentManager.fragments.first() as AttachmentViewerFragment
        val web = shadowOf(viewer.binding.webView)
        assertEquals(attachments[1].url, web.lastLoadedUrl)
        assertEquals("Science fair poster.jpg", viewer.binding.toolbar.title)
        viewer.binding.nextButton.performClick()
        app.waitUntil { web.lastLoadedUrl == attachments[2].url }
        assertEquals(View.INVISIBLE, viewer.binding.nextButton.visibility)
        viewer.binding.previousButton.performClick()
        viewer.binding.previousButton.performClick()
        app.waitUntil { web.lastLoadedUrl == attachments[0].url }
        assertEquals(View.INVISIBLE, viewer.binding.previousButton.visibility)
    }

    /** Picks an option of the editor's photo source sheet and answers the picker or camera. */
    private fun ImageEditorActivity.addPhoto(option: Int, result: Intent) {
        app.waitUntil { supportFragmentManager.fragments.any { it is ChooseInputPhotoBottomSheetDialog && it.view != null } }
        supportFragmentManager.fragments.filterIsInstance<ChooseInputPhotoBottomSheetDialog>().last().requireView().findViewById<View>(option).performClick()
        val shadow = shadowOf(this)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
    }

    @Test
    fun imageEditorEditsThePhotosAndReturnsThemForUpload() {
        val sheet = openSheet()
        sheet.binding.galleryOption.performClick()
        val main = shadowOf(app.activity)
        val editorRequest = main.nextStartedActivityForResult
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, editorRequest.intent).setup().get()
        val photo = File(app.activity.filesDir, "garden.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        editor.addPhoto(R.id.photo_library_option, Intent().setData(Uri.fromFile(photo)))
        val images = { editor.viewModel.images.value!! }
        app.waitUntil { editor.binding.cropImageView.croppedImage != null }
        assertEquals(40, editor.binding.cropImageView.croppedImage.width)

        editor.binding.toolbar.menu.performIdentifierAction(R.id.rotate_menu, 0)
        app.waitUntil { images().single().file != null }
        assertEquals(20, editor.binding.cropImageView.croppedImage.width)
        val rotated = images().single().file
        editor.binding.toolbar.menu.performIdentifierAction(R.id.crop_menu, 0)
        editor.binding.buttonCrop.performClick()
        app.waitUntil { images().single().file != rotated }

        // A camera photo in the empty slot, then the first photo is selected and deleted.
        app.waitUntil { editor.binding.rvImages.childCount == 2 }
        editor.binding.rvImages.getChildAt(1).performClick()
        editor.addPhoto(R.id.camera_photo_option, Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)))
        app.waitUntil { images().size == 2 && editor.binding.rvImages.childCount == 3 }
        val cameraPhoto = images()[1]
        editor.binding.rvImages.getChildAt(0).performClick()
        editor.binding.deleteButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitUntil { images().size == 1 }
        assertEquals(listOf(cameraPhoto), images())

        editor.binding.doneButton.performClick()
        assertTrue(editor.isFinishing)
        main.receiveResult(editorRequest.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        app.waitUntil { uploaded("att-4")?.get("status")?.asInt == 1 }
        assertTrue(uploaded("att-4")!!["name"].asString.endsWith(".jpg"))
    }
}
