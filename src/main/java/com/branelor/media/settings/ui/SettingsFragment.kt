/*
 * Wires the settings views to SettingsViewModel. The school name, language text, privacy policy
 * and logout button each get a listener, and the school, the school list and the picked language
 * are observed. The language row shows the picked language's name, or the default-language string
 * when none is picked. onLanguageSelected and clearSelectedLanguage are the two calls that change
 * it.
 */
package com.branelor.media.settings.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import app.attachments.DialogClickListener
import app.attachments.MenuClickListener
import app.documents.FragmentClickListener
import app.main.listeners.FragmentEventObserver
import app.selection.LanguageModel
import app.ui.NavigationViewModel
import app.ui.handlers.ClickHandler
import app.ui.handlers.LiveDataObserver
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

    override fun setupViews() {
        binding.organizationName.setOnClickListener(DialogClickListener(DialogClickListener.SETTINGS_SELECT_ORGANIZATION, this))
        binding.languageText.setOnClickListener(MenuClickListener(3, this))
        binding.privacyPolicy.setOnClickListener(FragmentClickListener(2, this))
        binding.logoutButton.setOnClickListener(ClickHandler(8, this))
    }

    override fun setupObservers() {
        settingsViewModel.organization.observe(viewLifecycleOwner, LiveDataObserver(10, this))
        settingsViewModel.schools.observe(viewLifecycleOwner, FragmentEventObserver(9, this))
        // selectedLanguage is a StateFlow, so asLiveData delivers its current value once observed.
        // The text is therefore set right away and again after each pick.
        settingsViewModel.selectedLanguage.asLiveData().observe(viewLifecycleOwner) { language ->
            binding.languageText.text = language?.name ?: getString(R.string.settings_default_language)
        }
    }

    fun onLanguageSelected(language: LanguageModel) {
        settingsViewModel.selectLanguage(language)
    }

    /**
     * Passing null stores 0 as the language id, which matches none of the listed languages because
     * their ids start at 1, so the default text is shown.
     */
    fun clearSelectedLanguage() {
        settingsViewModel.selectLanguage(null)
    }
}
