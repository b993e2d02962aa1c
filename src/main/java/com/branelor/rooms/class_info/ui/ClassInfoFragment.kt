package com.branelor.rooms.class_info.ui

import androidx.fragment.app.viewModels
import app.ui.NavigationViewModel
import classinfoui.ClassInfoViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.EmptyBinding

/** The information tab of a class. */
class ClassInfoFragment : BaseFragmentVM<EmptyBinding>() {

    private val viewModel: ClassInfoViewModel by viewModels { viewModelFactory }

    override fun getLayoutId(): Int = R.layout.empty_fragment

    override fun getBindingViewModel(): NavigationViewModel = viewModel
}
