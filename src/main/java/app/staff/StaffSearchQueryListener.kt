/*
 * Debounces search typing for the staff list: each keystroke cancels the pending job, and an
 * accepted query is applied to the data source factory after 800 ms without further typing.
 * Submitting only takes focus off the search view.
 */
package app.staff

import androidx.appcompat.widget.SearchView
import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StaffSearchQueryListener(private val fragment: StaffFragment) :
    SearchView.OnQueryTextListener {

    override fun onQueryTextChange(s: String?): Boolean {
        fragment.loader?.cancel()
        if (s != null) {
            // Accepted lengths are zero or at least two, so typing "a" is ignored, "ab" searches
            // and clearing the field resets the search.
            var becameNotEmpty = false
            if (s.isNotEmpty()) {
                if (s.length >= 2) {
                    becameNotEmpty = true
                }
            } else {
                becameNotEmpty = true
            }

            val hasChanged = s != fragment.searchQuery
            val actionViewExpanded = fragment.searchItem.isActionViewExpanded

            // A query also has to differ from the last applied one, and the search view has to be
            // expanded, so repeated text and changes while collapsed do nothing.
            val query = if (becameNotEmpty && hasChanged && actionViewExpanded) {
                s
            } else {
                null
            }

            if (query != null) {
                fragment.loader = CoroutineScope(Dispatchers.Main).launch {
                    // Wait for typing to pause before searching
                    delay(800L)
                    fragment.searchQuery = query

                    fragment.viewModel.staffDataSourceFactory.apply {
                        // The query here is either empty or at least two characters long, so one
                        // of these branches always runs; the search is scoped to the selected
                        // staff item's id, or to none when nothing is selected.
                        if (query.length >= 2) {
                            val organizationId = fragment.viewModel.selectedStaff.value?.id
                            if (organizationId != this.organizationId) {
                                this.organizationId = organizationId
                            }
                            if (query != this.query) {
                                this.query = query
                            }
                            invalidate()
                        } else if (query.isEmpty()) {
                            if (organizationId != null) {
                                organizationId = null
                            }
                            if (this.query != null) {
                                this.query = null
                            }
                            invalidate()
                        }
                    }
                }
            }
        }
        return false
    }

    override fun onQueryTextSubmit(s: String?): Boolean {
        fragment.searchView?.clearFocus()
        return true
    }
}
