package com.branelor.rooms.class_info.ui

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ui.NavigationViewModel
import classinfoui.ClassInfoViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.ClassInfoFragmentBinding
import common.ResultState

/** The information tab of a class (argument "classId"). */
class ClassInfoFragment : BaseFragmentVM<ClassInfoFragmentBinding>() {

    private val viewModel: ClassInfoViewModel by viewModels { viewModelFactory }

    override fun getLayoutId(): Int = R.layout.class_info_fragment

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    override fun setupObservers() {
        viewModel.classInfo.observe(viewLifecycleOwner) { state ->
            binding.progressBar.isVisible = state is ResultState.Loading
            binding.tvClassName.text = state.data?.first.orEmpty()
            binding.tvClassInfo.text = when (state) {
                is ResultState.Success -> state.data.second.joinToString("\n") { getString(it.first, it.second) }
                is ResultState.Error -> getString(R.string.class_info_error)
                else -> ""
            }
        }
    }

    override fun loadData() {
        viewModel.load(arguments?.getString("classId").orEmpty())
    }
}
