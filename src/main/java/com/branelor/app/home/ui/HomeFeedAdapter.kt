/*
 * Flattens a list of feeds into one row per feed item, each row a (feed, item) pair. Each row
 * shows the feed's name with the item's title and description. ListAdapter diffs each new list
 * against the old one with DIFF, so only changed rows rebind.
 */
package com.branelor.app.home.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.R
import feed.FeedListItem
import feeditem.FeedItem

/** The home carousel; tapping a card calls [onClick] with its item. */
class HomeFeedAdapter(private val onClick: (FeedItem) -> Unit) : ListAdapter<Pair<FeedListItem, FeedItem>, HomeFeedAdapter.ViewHolder>(DIFF) {

    fun submitFeeds(feeds: List<FeedListItem>) {
        // Example: feed A with items a1 and a2 plus feed B with b1 give rows (A,a1), (A,a2),
        // (B,b1). A feed with no items adds no rows.
        submitList(feeds.flatMap { feed -> feed.items.map { feed to it } })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_feed_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (feed, item) = getItem(position)
        holder.feedName.text = feed.name
        holder.title.text = item.title
        holder.description.text = item.description
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val feedName: TextView = view.findViewById(R.id.feed_name)
        val title: TextView = view.findViewById(R.id.item_title)
        val description: TextView = view.findViewById(R.id.item_description)
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<Pair<FeedListItem, FeedItem>>() {
            override fun areItemsTheSame(oldItem: Pair<FeedListItem, FeedItem>, newItem: Pair<FeedListItem, FeedItem>) =
                oldItem.first.id == newItem.first.id && oldItem.second.id == newItem.second.id

            override fun areContentsTheSame(oldItem: Pair<FeedListItem, FeedItem>, newItem: Pair<FeedListItem, FeedItem>) =
                oldItem == newItem
        }
    }
}
