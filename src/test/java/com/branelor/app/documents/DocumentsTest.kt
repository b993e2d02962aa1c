/*
 * Tests the documents section: folder browsing with path tabs, search, preview, each item's action
 * sheet (copy link, share, download, details, remove, unfavorite, open as a form) and row icons.
 * The harness is built in a field, and @Before starts the app, opens "District Documents" from the
 * sections menu and waits for the root listing. Helpers find fragments among the nav host's
 * children, find rows in the list, tap and run the looper once, and open an item's sheet, a
 * navigation destination shown as a DialogFragment. Server-side effects are checked in the stub
 * server's lists.
 */
package com.branelor.app.documents

import android.Manifest
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.branelor.app.AppHarness
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.DownloadFileDialog
import com.branelor.materials.documents.ui.RemoveDocumentDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DocumentsTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own harness and stub
     * server.
     */
    private val app = AppHarness()
    private lateinit var documents: DocumentsFragment

    @Before
    fun openDocuments() {
        app.start()
        app.openSection("District Documents")
        app.waitUntil { "Board Policies" in listTexts() }
        // row, tabs and search use this instance, the fragment showing the root listing.
        documents = fragment()
    }

    @After
    fun tearDown() = app.stop()

    private inline fun <reified T : Fragment> fragment(): T =
        app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<T>().last()

    /**
     * Yields an empty list while no DocumentsFragment or binding is available, so a waitUntil can
     * poll across navigation.
     */
    private fun listTexts() = runCatching { app.visibleTexts(fragment<DocumentsFragment>().binding.documentsList) }.getOrDefault(emptyList())

    private fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** The list row that shows this text. */
    private fun row(text: String): View {
        var view = find(documents.binding.documentsList, text)!!
        // Climbs until the direct child of the list, which is the row.
        while (view.parent !== documents.binding.documentsList) view = view.parent as View
        return view
    }

    private fun tap(view: View) {
        view.performClick()
        // waitUntil with a true condition idles the main looper once and returns.
        app.waitUntil { true }
    }

    /**
     * Tab labels in order: the school name first, then one "/ name" tab per opened folder.
     */
    private fun tabs() = (0 until documents.binding.tabLayout.tabCount).map { documents.binding.tabLayout.getTabAt(it)!!.text.toString() }

    private fun sheet(): View = fragment<DialogFragment>().dialog!!.window!!.decorView

    private fun openSheetOf(name: String): View {
        tap(row(name).findViewById(R.id.more))
        // The row's more button navigates to the share destination, whose dialog window sheet()
        // returns.
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.documentsShareFragment }
        return sheet()
    }

    private fun search(text: String) {
        documents.searchItem.expandActionView()
        documents.searchView.setQuery(text, false)
        // Moves the main looper 900 ms ahead, so work the search schedules within that delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
    }

    @Test
    fun browsesFoldersWithTabsAndGoesUp() {
        // The root listing mixes folders and files.
        assertTrue(listTexts().containsAll(listOf("Handbooks", "Bell Schedule.pdf")))
        tap(row("Board Policies"))
        // The parent's listing shows the folder's items at once; its own load then adds the tab.
        app.waitUntil { "Policies 2025-2026" in listTexts() && tabs().size == 2 }
        assertTrue("Budget Summary.xlsx" in listTexts())
        tap(row("Policies 2025-2026"))
        app.waitUntil { "Attendance Policy.pdf" in listTexts() }
        // Three tabs: the school name and one per folder level.
        app.waitUntil { tabs() == listOf("Juniata Valley High School", "/ Board Policies", "/ Policies 2025-2026") }
        // Going up removes one level: the folder's own items return and the subfolder's file is
        // gone.
        tap(documents.binding.folderUp)
        app.waitUntil { "Budget Summary.xlsx" in listTexts() && tabs().size == 2 }
        assertFalse("Attendance Policy.pdf" in listTexts())
    }

    @Test
    fun searchesAfterThreeCharactersAndOpensAResultsFolder() {
        // A query of three or more characters replaces the listing with matches from any folder;
        // root items that do not match are hidden.
        search("handbook")
        app.waitUntil { "Student Handbook.pdf" in listTexts() }
        assertTrue("Parent Handbook.docx" in listTexts())
        assertFalse("Bell Schedule.pdf" in listTexts() || "Handbooks" in listTexts())
        // A result opened from the results selects its own folder, which the folder menu item opens.
        openSheetOf("Student Handbook.pdf")
        // Popping the sheet leaves the result selected, which makes the folder menu item visible.
        app.activity.navController.popBackStack()
        assertTrue(documents.binding.toolbar.menu.findItem(R.id.menu_view_details).isVisible)
        documents.binding.toolbar.menu.performIdentifierAction(R.id.menu_view_details, 0)
        // The folder menu item opens the result's own folder, adding a second tab.
        app.waitUntil { "Handbooks" in listTexts() && tabs().size == 2 }
    }

    @Test
    fun shorterSearchKeepsTheFolder() {
        // A two-character query leaves the folder listing as it is.
        search("ha")
        app.waitUntil { true }
        assertTrue(listTexts().containsAll(listOf("Board Policies", "Bell Schedule.pdf")))
        assertFalse("Student Handbook.pdf" in listTexts())
    }

    @Test
    fun previewsADocumentAndOpensItsActions() {
        tap(row("Bell Schedule.pdf"))
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.documentPreviewFragment }
        val preview = fragment<DocumentPreviewFragment>()
        assertEquals("Bell Schedule.pdf", preview.binding.toolbar.title)
        // The preview loads the document's URL in its web view.
        assertEquals("https://jvsd.example.org/docs/bell-schedule.pdf", shadowOf(preview.binding.webView).lastLoadedUrl)
        // The preview's more item opens the same action sheet for this document.
        preview.binding.toolbar.menu.performIdentifierAction(R.id.menu_more, 0)
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.documentsShareFragment }
        assertTrue("Bell Schedule.pdf" in app.visibleTexts(sheet()))
    }

    @Test
    fun actionSheetCopiesTheLinkAndShares() {
        tap(row("Handbooks"))
        app.waitUntil { "Student Handbook.pdf" in listTexts() && tabs().size == 2 }
        val sheet = openSheetOf("Student Handbook.pdf")
        tap(find(sheet, app.activity.getString(R.string.copy_link))!!)
        val clipboard = app.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy link puts the document's URL on the clipboard.
        assertEquals("https://jvsd.example.org/docs/student-handbook.pdf", clipboard.primaryClip!!.getItemAt(0).text)
        tap(find(sheet, app.activity.getString(R.string.documents_share))!!)
        // Share starts a chooser through the application, where Robolectric records the intent.
        val shared = shadowOf(app.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, shared.action)
    }

    @Test
    fun downloadsAfterThePermissionWithAToast() {
        // Granted up front, so the download goes on without a permission prompt.
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val sheet = openSheetOf("Bell Schedule.pdf")
        tap(find(sheet, app.activity.getString(R.string.documents_download))!!)
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.downloadFileFragment }
        val dialog = fragment<DownloadFileDialog>()
        val manager = shadowOf(dialog.downloadManager)
        // The request is found by the id the dialog stored when enqueuing it.
        val request = manager.getRequest(dialog.downloadId)
        assertEquals("https://jvsd.example.org/docs/bell-schedule.pdf", shadowOf(request).uri.toString())
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        // Marking the request successful and broadcasting completion for its id makes the app show
        // the success toast.
        app.activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, dialog.downloadId))
        app.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.activity.getString(R.string.success_file_download), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun showsDocumentDetails() {
        val sheet = openSheetOf("Bell Schedule.pdf")
        tap(find(sheet, app.activity.getString(R.string.documents_details))!!)
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.documentDetailsFragment }
        val details = fragment<DocumentDetailsFragment>()
        // A file's details include its name and size.
        app.waitUntil { app.visibleTexts(details.binding.root).containsAll(listOf("File details", "Bell Schedule.pdf", "120 kB")) }
        app.activity.navController.popBackStack(R.id.documentsFragment, false)
        app.waitUntil { "Handbooks" in listTexts() }
        // Back at the list, a folder's details replace the size with the item count.
        tap(find(openSheetOf("Handbooks"), app.activity.getString(R.string.documents_details))!!)
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.documentDetailsFragment }
        val folder = fragment<DocumentDetailsFragment>()
        // Compared as the exact list, so no other text may show.
        app.waitUntil { app.visibleTexts(folder.binding.root) == listOf("Folder details", "Handbooks", "Items", "2") }
    }

    @Test
    fun showsFileTypeIconsLinkVisibilityAndSelectionMode() {
        val pdfIcon = row("Bell Schedule.pdf").findViewById<ImageView>(R.id.icon)
        // createdFromResId tells which drawable resource the icon came from.
        assertEquals(R.drawable.ic_pdf, shadowOf(pdfIcon.drawable).createdFromResId)
        val link = row("District Website")
        assertEquals(R.drawable.ic_attachment, shadowOf(link.findViewById<ImageView>(R.id.icon).drawable).createdFromResId)
        // A link row shows the attachment icon and hides its details line, which file rows show.
        assertFalse(link.findViewById<View>(R.id.details).isShown)
        assertTrue(row("Bell Schedule.pdf").findViewById<View>(R.id.details).isShown)
        // Selection mode (a folder open) hides the bottom navigation; the folder menu item shows only for
        // a folder selected over search results, so it stays hidden.
        tap(row("Handbooks"))
        // All three must hold: the folder's items loaded, a second tab, and bottom navigation
        // hidden.
        app.waitUntil { documents.sharedViewModel.showBottomNavigation.value == false && "Student Handbook.pdf" in listTexts() && tabs().size == 2 }
        assertFalse(documents.binding.toolbar.menu.findItem(R.id.menu_view_details).isVisible)
        tap(documents.binding.folderUp)
        // Going up to the root shows the bottom navigation again.
        app.waitUntil { documents.sharedViewModel.showBottomNavigation.value == true }
    }

    private fun tapAction(sheet: View, text: Int) = tap(find(sheet, app.activity.getString(text))!!)

    private fun waitFor(destination: Int) = app.waitUntil { app.activity.navController.currentDestination?.id == destination }

    @Test
    fun removesAFileOnTheServer() {
        tapAction(openSheetOf("Bell Schedule.pdf"), R.string.documents_remove)
        waitFor(R.id.removeDocumentDialog)
        val dialog = fragment<RemoveDocumentDialog>().dialog as AlertDialog
        // The confirmation names the file.
        assertEquals("Remove Bell Schedule.pdf?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.waitUntil { "Bell Schedule.pdf" !in listTexts() }
        assertTrue("District Website" in listTexts())
        // The file disappears from the list and its record "301" from the stub's "documentFiles"
        // list, while other items stay.
        assertNull(StubServer.byId(app.server.list("documentFiles"), "301"))
    }

    @Test
    fun unfavoriteClosesTheSheetAndAFormsDocumentOpensAsItsForm() {
        val sheet = openSheetOf("Media Release")
        // A favorite item's sheet offers unfavorite only.
        assertFalse(app.activity.getString(R.string.documents_favorite) in app.visibleTexts(sheet))
        tapAction(sheet, R.string.documents_unfavorite)
        // Unfavoriting closes the sheet, returning to the documents destination.
        waitFor(R.id.documentsFragment)
        tapAction(openSheetOf("Media Release"), R.string.documents_open_form)
        waitFor(R.id.formV2DetailsFragment)
        // The form details screen shows the form's question text.
        app.waitUntil { app.visibleTexts().any { it.startsWith("Do you agree?") } }
    }
}
