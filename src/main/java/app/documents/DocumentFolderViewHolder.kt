/*
 * Keeps the inflated folder item binding so the adapter can set its folder and view model.
 */
package app.documents

import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.databinding.DocumentFolderItemBinding

class DocumentFolderViewHolder(val binding: DocumentFolderItemBinding) :
    RecyclerView.ViewHolder(binding.root)
