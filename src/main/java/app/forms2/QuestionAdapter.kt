/*
 * Lists the choices of one question in a RecyclerView, with one row layout for view type 1 and
 * another for type 3. Every row reports the view type passed to the constructor, so all rows of
 * one adapter share a layout. Each bind reads the checked state from the view model's isSelected
 * and wires a click listener that hands the row's choice to itemClick. The adapter never changes
 * the selection itself, so rows must be rebound after a pick before their check marks update.
 */
package app.forms2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.databinding.MultipleOptionListItemBinding
import com.branelor.juniata.databinding.MultipleSelectionItemBinding
import questions.ElementChoiceUI
import questions.QuestionUI

class QuestionAdapter(
    private val viewType: Int,
    private val question: QuestionUI,
    private val viewModel: FormV2DetailsViewModel,
    val itemClick: (ElementChoiceUI) -> Unit,
) : ListAdapter<ElementChoiceUI, RecyclerView.ViewHolder>(
    diffCallback
) {

    companion object {
        /**
         * DiffUtil treats choices with the same id as the same row and compares their contents
         * with equals to decide whether to redraw it.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ElementChoiceUI>() {
            override fun areContentsTheSame(oldItem: ElementChoiceUI, newItem: ElementChoiceUI): Boolean = oldItem == newItem
            override fun areItemsTheSame(oldItem: ElementChoiceUI, newItem: ElementChoiceUI): Boolean = oldItem.id == newItem.id
        }
    }

    /**
     * Position is ignored, so every row takes the question's type, which must match one of the
     * cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OptionViewHolder) {
            val item = getItem(position)
            with(holder.binding) {
                setItem(item)
                // Checked state is read again on every bind rather than kept in the holder, so
                // recycled rows show the current pick.
                option.isChecked = this@QuestionAdapter.viewModel.isSelected(question, item)
                itemContainer.setOnClickListener(ItemClickListener(0, this@QuestionAdapter, item))
            }
        } else if (holder is SelectionViewHolder) {
            val item = getItem(position)
            with(holder.binding) {
                setItem(item)
                option.isChecked = this@QuestionAdapter.viewModel.isSelected(question, item)
                // Kind 0 of AttachmentClickListener reaches the same itemClick as the
                // ItemClickListener used for type 1 rows.
                itemContainer.setOnClickListener(AttachmentClickListener(this@QuestionAdapter, item, 0))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 1 or 3 throws IllegalStateException.
        return when (viewType) {
            1 -> {
                val binding = MultipleOptionListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.viewModel = viewModel
                OptionViewHolder(binding)
            }
            3 -> {
                val binding = MultipleSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.viewModel = viewModel
                SelectionViewHolder(binding)
            }
            else -> throw IllegalStateException("Illegal view type")
        }
    }

    inner class OptionViewHolder(val binding: MultipleOptionListItemBinding) : RecyclerView.ViewHolder(binding.root)
    inner class SelectionViewHolder(val binding: MultipleSelectionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
