package com.branelor.media.settings.ui

import androidx.fragment.app.viewModels
import app.selection.LanguageModel
import app.ui.NavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.SettingsBinding

/** The settings screen: the picked school, the school count, the language and logout. */
class SettingsFragment : BaseFragmentVM<SettingsBinding>() {

    val settingsViewModel: SettingsViewModel by viewModels { viewModelFactory }

    /** The same view model, under the name the shared dispatchers use. */
    val viewModel: SettingsViewModel get() = settingsViewModel

    override fun getLayoutId(): Int = R.layout.settings_fragment

    override fun getBindingViewModel(): NavigationViewModel = settingsViewModel

    override fun setupObservers() {
        settingsViewModel.schoolNameLiveData.observe(viewLifecycleOwner) { name ->
            binding.organizationName.text = name
        }
        settingsViewModel.schools.observe(viewLifecycleOwner) { schools ->
            binding.schoolCountText.text =
                resources.getQuantityString(R.plurals.school_count, schools.size, schools.size)
        }
    }

    fun onLanguageSelected(language: LanguageModel) {
        settingsViewModel.selectLanguage(language)
    }

    fun clearSelectedLanguage() {
        settingsViewModel.selectLanguage(null)
    }
}
