package com.branelor.media.forms.ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.FormsFragmentBinding
import forms.FormsViewModel

/**
 * A form of the school with its submit button in the footer.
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
        get() = binding.submitButton

    /** The footer backgrounds, which fade to the result colour after a submit. */
    val submitBackgroundDrawables: Iterable<GradientDrawable>
        get() = listOfNotNull(binding.footer.background?.mutate() as? GradientDrawable)

    override fun getBindingViewModel() = viewModel

    override fun getLayoutId() = R.layout.forms_fragment

    /** Sends the form; submitStatus then drives the submit button's animation. */
    fun submitNewForm(isNew: Boolean): Unit = TODO("form submit request")

    /** Leaves the form. */
    fun navigateBack() {
        findNavController().popBackStack()
    }
}
