/*
 * Lists the school's v2 forms as one-line titles and opens a form's details on tap. It loads the
 * list unfiltered through FormsViewModel and hands each emitted list to a plain adapter. A tap
 * builds a FormV2 from the row and navigates through the view model.
 */
package com.branelor.media.forms_v2.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.documents.FormV2DetailsAction
import app.forms.FormUi
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import app.ui.NavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.FormsV2ListFragmentBinding
import forms.FormsViewModel

/** The school's forms (v2), one title a row. */
class FormsV2ListFragment : BaseFragmentVM<FormsV2ListFragmentBinding>() {

    val viewModel: FormsViewModel by viewModels { viewModelFactory }

    /**
     * The row's string id is parsed to a Long and falls back to 0 when it is not a number, so "12"
     * gives 12 and "abc" gives 0. The description is left empty.
     */
    private val adapter = FormsAdapter { viewModel.navigate(FormV2DetailsAction(FormV2(it.id.toLongOrNull() ?: 0L, it.title))) }

    override fun getLayoutId(): Int = R.layout.forms_v2_list_fragment

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    override fun setupViews() {
        binding.recyclerView.adapter = adapter
    }

    override fun setupObservers() {
        viewModel.formsList.observe(viewLifecycleOwner) { adapter.submit(it.forms) }
    }

    override fun loadData() {
        viewModel.loadForms(null)
    }

    private class FormsAdapter(private val onClick: (FormUi) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var forms: List<FormUi> = emptyList()

        fun submit(items: List<FormUi>) {
            forms = items
            // Replacing the whole list gives no change positions, so every row is redrawn.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = forms[position].title
            // The position is read at click time rather than at bind time, so a row that moved
            // since binding opens its current form.
            holder.itemView.setOnClickListener { onClick(forms[holder.bindingAdapterPosition]) }
        }

        override fun getItemCount(): Int = forms.size
    }
}
