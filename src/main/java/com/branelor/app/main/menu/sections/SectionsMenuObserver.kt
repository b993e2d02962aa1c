/*
 * Turns two kinds of LiveData values on the sections menu into UI actions, chosen by kind; owner
 * must be a SectionsMenuFragment for both. Kind 3 takes a one-shot Event holding a SectionItem,
 * selects it in MainActivity's view model, and navigates to the destination for the section's
 * type. Any other kind treats the value as a loading flag for the progress bar.
 */
package com.branelor.app.main.menu.sections

import android.view.View
import androidx.lifecycle.Observer
import com.branelor.app.main.activity.MainActivity
import com.branelor.juniata.R
import common.Event
import sections.SectionItem
import sections.SectionType

/** Observers of the sections menu screen. */
class SectionsMenuObserver(
    val kind: Int,
    val owner: Any
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            3 -> {
                val fragment = owner as SectionsMenuFragment
                // An already handled event or null content returns early, so each event opens a
                // section at most once.
                val section = (value as Event<*>?)?.getContentIfNotHandled() as SectionItem? ?: return
                val activity = fragment.requireActivity() as MainActivity
                activity.mainViewModel.selectSection(section)
                activity.navigateToDestination(destinationOf(section.type))
            }
            else -> {
                val fragment = owner as SectionsMenuFragment
                // True shows the bar; false or null hides it.
                val loading = value as Boolean?
                fragment.binding.progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * This when has no else, so it compiles only while it names each SectionType.
     */
    private fun destinationOf(type: SectionType): Int = when (type) {
        SectionType.NEWS -> R.id.newsFragment
        SectionType.LIVE_FEED -> R.id.liveFeedFragment
        SectionType.EVENTS -> R.id.eventsFragment
        SectionType.ATHLETICS -> R.id.athleticsFragment
        SectionType.DINING -> R.id.diningFragment
        SectionType.STAFF -> R.id.staffFragment
        SectionType.DOCUMENTS -> R.id.documentsFragment
        SectionType.FORMS -> R.id.formsFragment
        SectionType.PAGES -> R.id.pagesFragment
        SectionType.NOTIFICATIONS -> R.id.notificationsFragment
        SectionType.SETTINGS -> R.id.settingsFragment
        SectionType.GALLERY -> R.id.galleryActivity
        SectionType.FORMS_V2 -> R.id.formsV2List
    }
}
