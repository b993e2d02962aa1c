/*
 * Shows the live feed's posts in a list. DIFF lets AsyncListAdapter match posts by id and redraw
 * only the rows whose contents changed. Each row comes from one inflated layout and shows the
 * organization name, date and text, plus at most the post's first image. Tapping that image hands
 * the click callback all of the post's images, starting at index 0.
 */
package app.media.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import adapter.AsyncListAdapter
import com.branelor.juniata.R
import com.bumptech.glide.Glide
import livefeed.LiveFeedItem

/** The live feed's posts. */
class LiveFeedAdapter(
    private val onImageClick: (Array<String>, Int) -> Unit
) : AsyncListAdapter<LiveFeedItem, LiveFeedAdapter.LiveFeedViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveFeedViewHolder =
        LiveFeedViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.live_feed_list_item, parent, false)
        )

    override fun onBindViewHolder(holder: LiveFeedViewHolder, position: Int) {
        // A null item is skipped, so the row keeps whatever it showed before.
        getItem(position)?.let { holder.bind(it, onImageClick) }
    }

    class LiveFeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val organizationName: TextView = view.findViewById(R.id.organization_name)
        private val date: TextView = view.findViewById(R.id.post_date)
        private val text: TextView = view.findViewById(R.id.post_text)
        private val image: ImageView = view.findViewById(R.id.post_image)

        fun bind(item: LiveFeedItem, onImageClick: (Array<String>, Int) -> Unit) {
            organizationName.text = item.organizationName
            date.text = item.date
            text.text = item.text
            val first = item.images.firstOrNull()
            // Rows are recycled, so both the visibility and the click listener are reset on every
            // bind. Otherwise a post without images could show an earlier post's picture and
            // respond to its click.
            image.visibility = if (first == null) View.GONE else View.VISIBLE
            if (first != null) {
                Glide.with(image).load(first).into(image)
                // The whole list is passed so the viewer can page through every image; for
                // example, a post with three images opens at index 0 of three.
                image.setOnClickListener { onImageClick(item.images.toTypedArray(), 0) }
            } else {
                image.setOnClickListener(null)
            }
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<LiveFeedItem>() {
            override fun areItemsTheSame(oldItem: LiveFeedItem, newItem: LiveFeedItem) = oldItem.id == newItem.id
            // Items count as the same when their ids match and are redrawn when equals differs, so
            // an edited post updates in place instead of being removed and added again.
            override fun areContentsTheSame(oldItem: LiveFeedItem, newItem: LiveFeedItem) = oldItem == newItem
        }
    }
}
