/*
 * Lists Choice items with data binding and sends the tapped one to the sheet's Presenter.
 * ListAdapter diffs submitted lists by choice id, then by equality.
 */
package choices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.databinding.ChoiceItemBinding
import model.Choice

class ChoicesAdapter(private val presenter: ChoiceSheet.Presenter) :
    ListAdapter<Choice, ChoicesAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ChoiceItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ChoiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val choice = getItem(position)
        /**
         * The binding's layout reads the Choice itself, so every field it shows comes from this
         * one call.
         */
        holder.binding.setChoice(choice)
        /**
         * The listener is set again on each bind, so a recycled row reports the choice it now
         * shows; the presenter accepts null, but this adapter always passes a non-null choice.
         */
        holder.binding.root.setOnClickListener { presenter.onChoiceSelected(choice) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Choice>() {
            override fun areItemsTheSame(oldItem: Choice, newItem: Choice) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Choice, newItem: Choice) = oldItem == newItem
        }
    }
}
