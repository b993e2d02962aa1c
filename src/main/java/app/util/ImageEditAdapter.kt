/*
 * Binds the editor's image list to a RecyclerView, adding one trailing empty slot for a new image
 * until the list reaches maxCount. Image rows show a local file or a remote URL through Glide. The
 * empty slot is bound only to its position. Both row types get the shared ImageEditViewModel
 * through data binding.
 */
package app.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.databinding.EmptyPositionItemBinding
import com.branelor.juniata.databinding.ImageItemBinding

internal class ImageEditAdapter(
    private val items: List<ImageEditorResult>,
    private val viewModel: ImageEditViewModel,
    private val maxCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var emptyViewType = 1

    override fun getItemCount(): Int {
        // With maxCount 5: 3 items give 4 rows (3 images and an empty slot), 4 items give 5 rows,
        // and 5 items give 5 rows with no empty slot.
        return if (items.size + 1 < maxCount) {
            items.size + 1
        } else {
            maxCount
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The row just past the last image is the empty slot while room remains.
            position == items.size && items.size != maxCount -> emptyViewType
            position == items.size && items.size == maxCount -> -1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> with(holder as ImageViewHolder) {
                // Writes the adapter position back into the item so the bound item knows its index
                // in the list.
                val item = items[position].apply {
                    this.position = position
                }
                binding.setImageEdit(item)
                // A local file skips Glide's memory and disk caches, so each bind reads the file
                // as it now is on disk; a remote URL uses the default caching.
                if (item.file != null) {
                    com.bumptech.glide.Glide.with(binding.root.context).load(item.file).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())
                        .into(binding.imageView)
                } else {
                    com.bumptech.glide.Glide.with(binding.root.context).load(item.imageUrl).transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())
                        .into(binding.imageView)
                }
                binding.executePendingBindings()
            }
            emptyViewType -> with(holder as EmptyPositionViewHolder) {
                binding.setPosition(position)
                binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        var result: RecyclerView.ViewHolder? = null
        when (viewType) {
            // Every view type other than emptyViewType, -1 included, gets an image holder.
            emptyViewType -> with(EmptyPositionItemBinding.inflate(layoutInflater, parent, false)) {
                this.setViewModel(viewModel)
                result = EmptyPositionViewHolder(this)
            }
            else -> with(ImageItemBinding.inflate(layoutInflater, parent, false)) {
                this.setViewModel(viewModel)
                result = ImageViewHolder(this)
            }
        }
        // Both branches of the when assign result, so the non-null assertion cannot fail.
        return result!!
    }

}
