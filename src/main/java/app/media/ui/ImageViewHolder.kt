package app.media.ui

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** Holds one thumbnail of [ImageAdapter]. */
class ImageViewHolder(imageView: ImageView) : RecyclerView.ViewHolder(imageView)
