/*
 * Clears the live feed filter by passing null to the view model's selectFilter.
 */
package app.media.ui

import com.branelor.app.live_feed.ui.LiveFeedFragment

class FilterClearedHandler(

    val fragment: LiveFeedFragment

) : () -> Unit {

    override fun invoke() {
        fragment.liveFeedViewModel.selectFilter(null)
    }
}
