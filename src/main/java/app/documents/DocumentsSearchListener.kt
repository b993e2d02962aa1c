/*
 * Debounces search input for the documents screen. Each text change cancels the pending search job
 * stored on the fragment. It starts a new one only for queries of three or more characters.
 * Submitting clears and collapses the search view instead of searching.
 */
package app.documents

import androidx.appcompat.widget.SearchView
import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DocumentsSearchListener(val fragment: DocumentsFragment?) :
    SearchView.OnQueryTextListener {
    override fun onQueryTextChange(text: String?): Boolean {
        // Cancel the pending search while the user keeps typing; the job is only set once a search has started.
        val countDownJob = try {
            fragment!!.textChangeCountDownJob
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        if (countDownJob != null && countDownJob.isActive) {
            countDownJob.cancel()
        }
        if (text != null) {
            // A query shorter than three characters starts nothing, but the pending job was
            // already cancelled above. For example, deleting from "abc" to "ab" drops the search
            // queued for "abc".
            val query = if (text.length >= 3) text else null
            if (query != null) {
                // The job is stored on the fragment so the next change can cancel it. "abcd" typed
                // within 800 ms of "abc" runs only one search.
                fragment!!.textChangeCountDownJob = CoroutineScope(Dispatchers.Main).launch {
                    delay(800)
                    fragment.viewModel.search(query)
                }
            }
        }
        // Returning false leaves SearchView to apply its default handling of the change.
        return false
    }

    override fun onQueryTextSubmit(text: String?): Boolean {
        // Submit does not call search directly. It drops focus, empties the query and collapses
        // the menu item.
        val searchView = fragment!!.searchView
        searchView.clearFocus()
        searchView.setQuery("", false)
        fragment.searchItem.collapseActionView()
        return true
    }

}
