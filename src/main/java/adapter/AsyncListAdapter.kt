package adapter

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose rows come from a list diffed in the background, as with PagedListAdapter. */
abstract class AsyncListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private val differ = AsyncListDiffer(this, diffCallback)

    /** The shown list; setting it submits a new list. */
    var current: List<T>
        get() = differ.currentList
        set(value) = submitList(value)

    val currentList: List<T>?
        get() = differ.currentList

    /** The last submitted list (the shown one follows once diffed), or null before the first submit. */
    var items: List<T>? = null
        private set

    fun submitList(list: List<T>?) {
        items = list
        differ.submitList(list)
    }

    fun getItem(position: Int): T? = differ.currentList.getOrNull(position)

    override fun getItemCount(): Int = differ.currentList.size
}
