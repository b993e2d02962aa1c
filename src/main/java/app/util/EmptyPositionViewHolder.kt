/*
 * A RecyclerView row holder whose item view is the empty-position binding's root.
 */
package app.util

import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.databinding.EmptyPositionItemBinding

class EmptyPositionViewHolder(val binding: EmptyPositionItemBinding) : RecyclerView.ViewHolder(binding.root)
