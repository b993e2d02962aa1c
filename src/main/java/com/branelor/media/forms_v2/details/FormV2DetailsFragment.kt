package com.branelor.media.forms_v2.details

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.documents.FragmentClickListener
import app.forms2.FormV2DetailsFragmentArgs
import app.forms2.FormV2DetailsViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.FormV2DetailsBinding

/**
 * A form (v2) with its questions; the footer links to the privacy policy.
 */
class FormV2DetailsFragment : BaseFragmentVM<FormV2DetailsBinding>() {

    private val args by navArgs<FormV2DetailsFragmentArgs>()

    val formViewModel by viewModels<FormV2DetailsViewModel>(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    lateinit var individualFormAdapter: RecyclerView.Adapter<*>

    override fun getBindingViewModel() = formViewModel

    override fun getLayoutId() = R.layout.form_v2_details_fragment

    override fun bindViewModel() {
        formViewModel.form = args.form
        binding.form = args.form
    }

    override fun setupViews() {
        binding.privacyPolicy.setOnClickListener(FragmentClickListener(1, this))
    }
}
