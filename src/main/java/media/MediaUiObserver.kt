package media

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.classwork.ui.StreamItemUI
import com.branelor.rooms.streams.ui.StreamsFragment

/**
 * Observer of paged lists, switched on [kind]; each kind expects its owner type.
 */
class MediaUiObserver(
    private val kind: Int,
    private val owner: Any
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            STREAMS_FRAGMENT -> (owner as StreamsFragment).adapter.submitList(value as PagedList<StreamItemUI>?)
        }
    }

    companion object {
        const val STREAMS_FRAGMENT = 11
    }
}
