/*
 * Builds the behavior screen's ViewPager2 pages from the Pages list: the page count is the list
 * size, and each position's PageType decides which fragment is created.
 */
package behavior.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.branelor.pbis.behavior.BehaviorActivityLogFragment
import com.branelor.pbis.behavior.StudentNotesFragment
import com.branelor.pbis.behavior.StudentOverviewFragment

/** One page per tab of the behavior screen, in the order of [pages]. */
class BehaviorPagerAdapter(
    fragment: Fragment,
    private val pages: BehaviorViewModel.Pages
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = pages.items.size

    /**
     * The when covers every PageType, so a new enum value needs a branch here; a position outside
     * items throws.
     */
    override fun createFragment(position: Int): Fragment = when (pages.items[position].type) {
        BehaviorViewModel.PageType.OVERVIEW -> StudentOverviewFragment()
        BehaviorViewModel.PageType.NOTES -> StudentNotesFragment()
        BehaviorViewModel.PageType.ACTIVITY_LOG -> BehaviorActivityLogFragment()
    }
}
