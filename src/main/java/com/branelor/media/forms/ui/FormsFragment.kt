package com.branelor.media.forms.ui

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.forms.FormUi
import app.main.listeners.ResultObserver
import app.ui.listeners.ObserverHandler
import app.ui.handlers.LiveDataObserver
import com.branelor.app.main.activity.MainActivity
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.FormsFragmentBinding
import forms.FormsViewModel

/**
 * The forms section: its description page, the forms list with its filter, and the submit button
 * in the footer that sends the form picked in the list.
 */
class FormsFragment : BaseFragmentVM<FormsFragmentBinding>() {

    val viewModel by viewModels<FormsViewModel>(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    val formsViewModel: FormsViewModel
        get() = viewModel

    /** The submit button, hidden while a form is being sent. */
    val bSubmit: View
        get() = binding.bSubmit

    /** The footer backgrounds, which fade to the result colour after a submit. */
    val submitBackgroundDrawables: Iterable<GradientDrawable>
        get() = listOfNotNull(binding.footer.background?.mutate() as? GradientDrawable)

    private val adapter = FormsAdapter { bSubmit.isEnabled = true }

    override fun getBindingViewModel() = viewModel

    override fun getLayoutId() = R.layout.forms_fragment

    override fun setupViews() {
        binding.formsList.adapter = adapter
    }

    override fun setupObservers() {
        (requireActivity() as MainActivity).mainViewModel.currentSection.observe(viewLifecycleOwner, ResultObserver(10, this))
        viewModel.descriptionUrl.observe(viewLifecycleOwner) { url -> url?.let { binding.description.loadUrl(it) } }
        viewModel.formsList.observe(viewLifecycleOwner) { adapter.submit(it.forms) }
        viewModel.loading.observe(viewLifecycleOwner, LiveDataObserver(8, this))
        viewModel.status.observe(viewLifecycleOwner, ObserverHandler(ObserverHandler.FORMS_FRAGMENT_ID, this))
    }

    override fun setupListeners() {
        binding.filterInput.doAfterTextChanged { viewModel.loadForms(it?.toString()?.trim()?.ifEmpty { null }) }
        bSubmit.setOnClickListener { viewModel.loading.value = true }
    }

    override fun loadData() {
        viewModel.loadForms(null)
    }

    /** Sends the form picked in the list; submitStatus then drives the submit button's animation. */
    fun submitNewForm(isNew: Boolean) {
        viewModel.submitForm(adapter.selected ?: return, isNew)
    }

    /** Leaves the form. */
    fun navigateBack() {
        findNavController().popBackStack()
    }

    /** The forms, one row each with its status and closing date; a tap picks the row's form. */
    private class FormsAdapter(private val onPicked: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var forms: List<FormUi> = emptyList()
        var selected: FormUi? = null

        fun submit(items: List<FormUi>) {
            forms = items
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.forms_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val form = forms[position]
            with(holder.itemView) {
                findViewById<TextView>(R.id.form_title).text = form.title
                findViewById<TextView>(R.id.form_details).text = context.getString(R.string.form_closes, form.status, form.closeDate)
                findViewById<RadioButton>(R.id.form_selected).isChecked = form == selected
                setOnClickListener {
                    selected = form
                    notifyDataSetChanged()
                    onPicked()
                }
            }
        }

        override fun getItemCount(): Int = forms.size
    }
}
