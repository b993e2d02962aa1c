package app.documents

import androidx.recyclerview.widget.RecyclerView
import documents.databinding.DocumentItemBinding

/**
 * Keeps the item binding so the bound views can be reached directly.
 */
class DocumentViewHolder(val binding: DocumentItemBinding) :
    RecyclerView.ViewHolder(binding.root)
