/*
 * Robolectric tests for the home carousel, the combined feed, the live feed, the news sections,
 * the photo gallery and the empty-state texts. Each test calls start, optionally with a block that
 * changes the stub server's data. It then reads the screen through texts, which runs a second of
 * main-looper time first. Fragments are looked up among the children of the primary navigation
 * fragment, and tap climbs from a TextView with matching text to its nearest clickable ancestor.
 * Teardown stops the harness that start stored.
 */
package com.branelor.app.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.app.AppHarness
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.home.ui.HomeFragment
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.gallery.GalleryActivity
import com.branelor.juniata.R
import com.branelor.media.news.ui.NewsFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeFeedsTest {

    /**
     * Set only by start, so a test that never calls start makes tearDown throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var app: AppHarness

    @After
    fun tearDown() = app.stop()

    /**
     * Stores the new harness in app and returns what start() returns, which the tests use as the
     * activity.
     */
    private fun start(configure: server.StubServer.() -> Unit = {}) = AppHarness(configure).also { app = it }.start()

    /** The texts on screen once frames have run. */
    private fun texts(view: View = app.activity.window.decorView): List<String> {
        // Runs a second of main-looper time so pending frames and posted work land before the
        // texts are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return app.visibleTexts(view)
    }

    private inline fun <reified T : Fragment> screen(): T =
        app.activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first { it is T } as T

    /** Taps the view under [root] that shows [text] (or its clickable row). */
    private fun tap(root: View, text: String) {
        // A depth-first search through children in index order that returns the first TextView
        // whose whole text equals the wanted text.
        fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        var view = find(root)!!
        // Climbs to the nearest clickable ancestor, for example a list row whose title TextView is
        // not clickable itself.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    @Test
    fun homeShowsTheFeedRefreshesSnapsAndOpensAnItem() {
        val activity = start()
        app.waitUntil { "Spring musical opens Friday" in texts() }
        val home = screen<HomeFragment>()
        // The first home feed item is retitled on the server after the first load, so only a
        // refresh can show the new title.
        app.server.list("homeFeeds")[0].asJsonObject.getAsJsonArray("items")[0].asJsonObject
            .addProperty("title", "Spring musical moves to Saturday")
        // The pull gesture ends in the layout's refresh listener.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(home.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The listener is called directly, standing in for the pull gesture, and the wait shows
        // that the feed was fetched again.
        app.waitUntil { "Spring musical moves to Saturday" in texts() }
        val carousel = home.binding.recyclerView
        // Scrolling by one carousel width while waiting for currentPosition 1 checks that the
        // carousel lands on exactly the next item.
        carousel.scrollBy(carousel.width, 0)
        app.waitUntil { home.currentPosition == 1 && "Science fair winners" in texts() }
        carousel.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        app.waitUntil { activity.navController.currentDestination?.id == R.id.newsDetailsFragment }
        assertTrue("Science fair winners" in texts())
    }

    /** Picks [school] in the combined feed's filter sheet. */
    private fun filterTo(feed: CombinedFeedFragment, school: String) {
        // The filter sheet lists the organizations, so they must be loaded before it opens.
        app.waitUntil { feed.viewModel.organizations.value!!.isNotEmpty() }
        feed.binding.toolbar.menu.performIdentifierAction(R.id.live_feed_filter, 0)
        // The sheet is added to the parent fragment manager under this tag, and the wait lasts
        // until its view exists.
        app.waitUntil { feed.parentFragmentManager.findFragmentByTag("SelectionBottomSheetDialog")?.view != null }
        tap(feed.parentFragmentManager.findFragmentByTag("SelectionBottomSheetDialog")!!.requireView(), school)
    }

    @Test
    fun combinedFeedStartsOnTheSchoolPagesFiltersAndOpensPhotosAndNews() {
        val activity = start {
            // Adds twelve posts for organization 11, with ids 411 to 422 and texts "Team update 1"
            // to "Team update 12"; these are 12 of the 14 posts counted below.
            repeat(12) { i ->
                list("livePosts").add(JsonObject().apply {
                    addProperty("id", 411 + i); addProperty("organizationId", 11)
                    addProperty("text", "Team update ${i + 1}"); addProperty("date", "2026-03-01 08:00:00")
                })
            }
        }
        // Opens the combined feed by clicking its bottom navigation item.
        activity.findViewById<View>(R.id.combinedFeedFragment).performClick()
        app.waitUntil { "Great win for the softball team tonight!" in texts() }
        val feed = screen<CombinedFeedFragment>()
        // The current school's 3 news and 14 posts: the server pages by 10, the list's end loads page 2.
        app.waitUntil { feed.viewModel.selectedOrganization.value?.id == 11L }
        // Each check scrolls to the last item and runs frames, so every time the list's end shows,
        // the next page loads, until 3 news plus 14 posts give 17 items.
        app.waitUntil { feed.binding.recyclerView.scrollToPosition(feed.adapter.itemCount - 1); texts(); feed.adapter.itemCount == 17 }
        filterTo(feed, "Juniata Valley Middle School")
        // Both checks are needed: one school's post shows and the other school's post is gone.
        app.waitUntil { texts().let { "Art show pieces are up in the main hall." in it && "Great win for the softball team tonight!" !in it } }
        assertTrue("Field trip to the state capitol" in texts())
        // findViewById returns the first post_image in the list, and its click starts the gallery
        // with that post's single image.
        feed.binding.recyclerView.findViewById<View>(R.id.post_image).performClick()
        val gallery = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, gallery.component?.className)
        assertArrayEquals(arrayOf("https://jvms.example.org/photos/art-show.jpg"), gallery.getStringArrayExtra("images"))
        tap(feed.binding.recyclerView, "Field trip to the state capitol")
        app.waitUntil { activity.navController.currentDestination?.id == R.id.newsDetailsFragment }
    }

    @Test
    fun liveFeedFiltersThroughTheFilterSheet() {
        start()
        app.openSection("Live Feed", ELEMENTARY)
        app.waitUntil { "Great win for the softball team tonight!" in texts() }
        val live = screen<LiveFeedFragment>()
        // Four items before any filter is set.
        assertEquals(4, live.adapter.itemCount)
        live.binding.toolbar.menu.performIdentifierAction(R.id.live_feed_filter, 0)
        // Looked up again on each call, because the sheet is not there until the menu action has
        // taken effect; the nullable cast gives null while it is absent.
        val sheet = { live.parentFragmentManager.findFragmentByTag("FiltersBottomSheetDialog") as FiltersBottomSheetDialog? }
        app.waitUntil { texts().isNotEmpty() && sheet()?.dialog?.findViewById<View>(R.id.done_button) != null }
        tap(sheet()!!.requireView(), "Alexandria Elementary School")
        sheet()!!.dialog!!.findViewById<View>(R.id.done_button).performClick()
        app.waitUntil { live.adapter.itemCount == 1 && "Reading week starts Monday." in texts() }
        // 13 is the id the view model stores for the school picked in the sheet.
        assertEquals(13L, live.viewModel.filterState.selectedId)
    }

    @Test
    fun newsSectionsListTheirSchoolsNewsAndOpenAnArticle() {
        val activity = start()
        app.openSection("High School News")
        app.waitUntil { "Spring musical opens Friday" in texts() }
        // Each news section lists only its own school's news.
        assertFalse("Field trip to the state capitol" in texts())
        app.openSection("Middle School News", "Juniata Valley Middle School")
        app.waitUntil { "Field trip to the state capitol" in texts() }
        assertFalse("Spring musical opens Friday" in texts())
        val news = screen<NewsFragment>().newsViewModel
        news.selectItem(12L)
        // Selecting item 12 makes the selected organization the middle school.
        assertEquals("Juniata Valley Middle School", news.selectedItemLive.value?.name)
        tap(activity.window.decorView, "Field trip to the state capitol")
        app.waitUntil { activity.navController.currentDestination?.id == R.id.newsDetailsFragment }
        assertTrue("Field trip to the state capitol" in texts())
    }

    @Test
    fun galleryPagesItsImagesAndOpensOneInTheViewer() {
        val activity = start()
        app.openSection("Photo Gallery", ELEMENTARY)
        // Robolectric records a started activity but does not launch it, so the test builds
        // GalleryActivity itself from the captured intent.
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val grid = gallery.binding.grid
        // The first page holds six images; the second page comes as the grid's end shows.
        app.waitUntil { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); grid.adapter?.itemCount == 8 && grid.findViewHolderForAdapterPosition(6) != null }
        grid.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        val viewer = shadowOf(gallery).nextStartedActivity
        // The viewer gets the tapped position, 6, and the full image array, whose element 6 is
        // that image.
        assertEquals(6, viewer.getIntExtra("position", -1))
        assertEquals("https://jvsd.example.org/gallery/field-trip.jpg", viewer.getStringArrayExtra("images")!![6])
    }

    @Test
    fun emptyFeedsShowTheirEmptyViews() {
        val activity = start {
            // Replaces the news list with an empty array, so the news section shows its empty
            // view.
            data.add("news", JsonArray())
            list("livePosts").remove(1) // the middle school's only post
        }
        activity.findViewById<View>(R.id.combinedFeedFragment).performClick()
        app.waitUntil { "Great win for the softball team tonight!" in texts() }
        // screen() takes CombinedFeedFragment as its type from filterTo's parameter.
        filterTo(screen(), "Juniata Valley Middle School")
        app.waitUntil { "Nothing has been posted yet" in texts() }
        app.openSection("High School News")
        app.waitUntil { "No news yet." in texts() }
    }

    private companion object {
        /** The school whose sections menu lists the live feed and the gallery. */
        const val ELEMENTARY = "Alexandria Elementary School"
    }
}
