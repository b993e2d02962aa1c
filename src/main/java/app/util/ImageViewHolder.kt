/*
 * A RecyclerView row holder over the image item binding's root view.
 */
package app.util

import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.databinding.ImageItemBinding

class ImageViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)
