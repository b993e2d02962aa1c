package events

import androidx.viewpager.widget.ViewPager
import com.branelor.media.events.ui.EventsFragment

/** Follows the month pager of the events screen: the month paged to becomes the month shown. */
class EventsPageListener(private val fragment: EventsFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        fragment.eventsViewModel.monthIndexSource.value = position
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
