/*
 * Binds a title and an optional second line into one media_list_item row. create inflates the
 * layout without attaching it, leaving the RecyclerView to attach it.
 */
package app.media.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.R

/** A row of layout/media_list_item: a bold title over a second line; an empty second line is hidden. */
class TwoLineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val title: TextView = view.findViewById(R.id.item_title)
    private val subtitle: TextView = view.findViewById(R.id.item_subtitle)

    fun bind(titleText: CharSequence?, subtitleText: CharSequence?) {
        title.text = titleText
        subtitle.text = subtitleText
        // Recycled rows would otherwise keep an old visibility state. Both null and "" hide the
        // line, so a title-only row shows a single line.
        subtitle.visibility = if (subtitleText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        fun create(parent: ViewGroup) = TwoLineViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.media_list_item, parent, false)
        )
    }
}
