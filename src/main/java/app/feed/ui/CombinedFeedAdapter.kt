/*
 * Shows one list that mixes live-feed rows and news rows in a RecyclerView, using a different row
 * type for each kind of item. The layout resource id doubles as the view type, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder all key off that single value. Taps on a row become
 * navigation actions that are passed to the shared view model. AsyncListAdapter is given the diff
 * callback, which matches rows by baseId and redraws a row when the two items are not equal.
 */
package app.feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.media.ui.LiveFeedAdapter
import livefeed.LiveFeedItem
import com.branelor.juniata.R
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.juniata.databinding.NewsListItemBinding
import adapter.AsyncListAdapter
import news.NewsViewHolder
import navigation.GalleryNavigationAction
import feed.FeedItem

class CombinedFeedAdapter(
    val viewModel: CombinedFeedViewModel
) : AsyncListAdapter<FeedItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Any item that is not a LiveFeedItem gets the news layout, and onBindViewHolder later casts
     * it to NewsUI.
     */
    override fun getItemViewType(position: Int): Int = when(getItem(position)) {
        is LiveFeedItem -> R.layout.live_feed_list_item
        else -> R.layout.news_list_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is LiveFeedAdapter.LiveFeedViewHolder -> {
                // The lambda receives the gallery array and the tapped index, and they travel
                // unchanged into the gallery navigation action.
                getItem(position)?.let { item ->
                    holder.bind(item as LiveFeedItem) { array, index ->
                        viewModel.navigate(
                            GalleryNavigationAction(
                                R.id.action_combinedFeed_to_galleryActivity,
                                array,
                                index
                            )
                        )
                    }
                }
            }
            is NewsViewHolder -> {
                getItem(position)?.let { item ->
                    holder.bind(item as NewsUI) { newsUI ->
                        viewModel.navigate(NewsNavigationAction(newsUI))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Live rows are plain inflated views, while news rows go through data binding. The cast to
        // NewsListItemBinding holds only because the news layout is the sole other view type.
        return if (viewType == R.layout.live_feed_list_item) {
            LiveFeedAdapter.LiveFeedViewHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(viewType, parent, false)
            )
        } else {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                viewType,
                parent,
                false
            ) as NewsListItemBinding
            NewsViewHolder(binding)
        }
    }

    companion object {
        val diffCallback: ItemDiffCallback = ItemDiffCallback()
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
        /**
         * Identity is decided by baseId alone, so two items with the same baseId are treated as
         * one row that moved or changed.
         */
        override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean = oldItem.baseId == newItem.baseId

        override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem == newItem
    }
}
