package athletics

import androidx.viewpager.widget.ViewPager
import com.branelor.media.athletics.ui.AthleticsFragment

/** Follows the month pager of the athletics screen: the month paged to becomes the month shown. */
class AthleticsPageListener(private val fragment: AthleticsFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        fragment.athleticsViewModel.monthIndexSource.value = position
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
