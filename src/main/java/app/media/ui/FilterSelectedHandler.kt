package app.media.ui

import com.branelor.app.live_feed.ui.LiveFeedFragment

/**
 * Applies the filter chosen in the filters dialog to the live feed.
 */
class FilterSelectedHandler(

    val fragment: LiveFeedFragment

) : (Long) -> Unit {

    /**
     * The id is forwarded unchanged; clearing goes through FilterClearedHandler instead.
     */
    override fun invoke(filterId: Long) {
        fragment.liveFeedViewModel.selectFilter(filterId)
    }
}
