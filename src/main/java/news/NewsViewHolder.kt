/*
 * Binds one news item into a list row: its title and date, its image loaded through Glide when it
 * has a URL, and a tap callback.
 */
package news

import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.databinding.NewsListItemBinding
import com.branelor.media.news.ui.model.NewsUI
import com.bumptech.glide.Glide

class NewsViewHolder(val binding: NewsListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(news: NewsUI, onClick: (NewsUI) -> Unit) {
        binding.newsTitle.text = news.title
        binding.newsDate.text = news.date
        if (news.imageUrl.isNotEmpty()) Glide.with(binding.newsImage).load(news.imageUrl).into(binding.newsImage)
        // The listener is replaced on every bind, so the callback always receives the item this
        // row currently shows.
        binding.root.setOnClickListener { onClick(news) }
    }
}
