/*
 * Selects the last tab of the forms tab layout after a short suspend. The fragment's binding must
 * be a FormsBinding or the cast fails.
 */
package app.documents

import com.branelor.juniata.databinding.FormsBinding
import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.delay

suspend fun DocumentsFragment.selectLastTab() {
    // Select the last tab after a short delay.
    delay(20)

    val b = binding as FormsBinding
    // Runs only when there are at least two tabs. With a single tab, tabCount - 1 is 0 and nothing
    // happens.
    if (b.tabLayout.tabCount - 1 > 0) {
        val tabAtIndex = b.tabLayout.getTabAt(b.tabLayout.tabCount - 1)
        // Skips select() when the last tab is already selected.
        if (tabAtIndex != null && !tabAtIndex.isSelected) {
            tabAtIndex.select()
        }
    }
}
