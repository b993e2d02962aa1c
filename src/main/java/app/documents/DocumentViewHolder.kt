/*
 * RecyclerView holder that keeps a document file item's binding, with its root as the item view.
 */
package app.documents

import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.databinding.DocumentFileItemBinding

class DocumentViewHolder(val binding: DocumentFileItemBinding) :
    RecyclerView.ViewHolder(binding.root)
