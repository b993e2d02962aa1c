/*
 * Binds a list of image items to RecyclerView cells, each cell a plain ImageView built in code,
 * with Glide loading the URL and a click listener per position. Clicks go through
 * ImageClickListener, which reads this adapter's images and clickFunction to report the URL array
 * and index.
 */
package app.media.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import images.ImageItem
import util.ClickFunction

/**
 * Shows each image as a center-cropped thumbnail with rounded corners.
 */
class ImageAdapter(

    val context: Context,

    val images: List<ImageItem>,

    /**
     * Invoked with the URLs of all images and the position of the clicked one.
     */
    val clickFunction: ClickFunction<Array<String>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageViewHolder(
            ImageView(context).apply {
                // The cell fills its parent in both directions, so the parent layout decides the
                // thumbnail size.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.run {
            // The cast holds because onCreateViewHolder makes every item view an ImageView.
            this as ImageView
            contentDescription = images[position].description
            isFocusable = true
            Glide.with(context).load(images[position].url).transform(
                CenterCrop(),
                RoundedCorners(16)
            ).into(this)
            // A new listener on each bind carries this position, so a recycled view reports its
            // current index.
            setOnClickListener(ImageClickListener(adapter = this@ImageAdapter, position = position))
        }
    }
}
