package app.util

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import databinding.EmptyPositionItemBinding
import databinding.ImageItemBinding

internal class ImageEditAdapter(
    private val items: List<ImageEditorResult>,
    private val viewModel: ImageEditViewModel,
    private val maxCount: Int
) : RecyclerView.e_2<RecyclerView.b0_2>() {

    private var emptyViewType = 1

    /**
     * One placeholder slot follows the images until the list is full. For example, 2 images with
     * maxCount 5 gives 3 rows, and 5 images gives 5.
     */
    override fun c(): Int {
        return if (items.size + 1 < maxCount) {
            items.size + 1
        } else {
            maxCount
        }
    }

    /**
     * Image rows are type 0. The slot at items.size is the placeholder.
     */
    override fun e(position: Int): Int {
        return when {
            position == items.size && items.size != maxCount -> emptyViewType
            position == items.size && items.size == maxCount -> -1
            else -> 0
        }
    }

    override fun h(holder: RecyclerView.b0_2, position: Int) {
        when (holder.y) {
            0 -> with(holder as ImageViewHolder) {
                // The adapter position is stored on the item because selectImage matches entries
                // by key and position.
                val item = items[position].apply {
                    this.position = position
                }
                binding.setImageEdit(item)
                // A local file, when present, takes priority over imageUrl.
                if (item.file != null) {
                    com.bumptech.glide.c_2.e(binding.x.context).p(item.file).z().h(ag.n.a).D(hg.i_2())
                        .L(binding.imageView)
                } else {
                    com.bumptech.glide.c_2.e(binding.x.context).q(item.imageUrl).D(hg.i_2())
                        .L(binding.imageView)
                }
                binding.l()
            }
            emptyViewType -> with(holder as EmptyPositionViewHolder) {
                binding.setPosition(position)
                binding.l()
            }
        }
    }

    override fun j(parent: RecyclerView, viewType: Int): RecyclerView.b0_2 {
        val layoutInflater = LayoutInflater.from(parent.context)
        var result: RecyclerView.b0_2? = null
        when (viewType) {
            emptyViewType -> with(EmptyPositionItemBinding.inflate(layoutInflater, parent, false)) {
                this.setViewModel(viewModel)
                result = EmptyPositionViewHolder(this)
            }
            else -> with(ImageItemBinding.inflate(layoutInflater, parent, false)) {
                this.setViewModel(viewModel)
                result = ImageViewHolder(this)
            }
        }
        // Both branches assign result, so it is never null here.
        return result!!
    }

}
