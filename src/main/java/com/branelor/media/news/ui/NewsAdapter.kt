/*
 * Paged adapter for the news list. Each row binds a title and date through TwoLineViewHolder, and
 * rows not yet loaded bind nulls and ignore taps. DIFF matches items by id and compares their
 * content by equality, so an edited article redraws in place.
 */
package com.branelor.media.news.ui

import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.dining.ui.PagedItems
import app.feed.ui.NewsNavigationAction
import app.media.ui.TwoLineViewHolder
import com.branelor.media.news.ui.model.NewsUI
import news.NewsViewModel

/** The news list: each row shows the article's title and date; a tap opens the article. */
class NewsAdapter(private val viewModel: NewsViewModel) : PagedListAdapter<NewsUI, TwoLineViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineViewHolder.create(parent)

    override fun onBindViewHolder(holder: TwoLineViewHolder, position: Int) {
        val news = getItem(position)
        holder.bind(news?.title, news?.date)
        holder.itemView.setOnClickListener { news?.let { viewModel.navigate(NewsNavigationAction(it)) } }
    }

    @Suppress("UNCHECKED_CAST")
    fun submitItem(item: PagedItems?) {
        // Generic types are erased, so this cast checks only that the object is a PagedList. A
        // null clears the list.
        submitList(item as PagedList<NewsUI>?)
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<NewsUI>() {
            override fun areItemsTheSame(oldItem: NewsUI, newItem: NewsUI) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: NewsUI, newItem: NewsUI) = oldItem == newItem
        }
    }
}
