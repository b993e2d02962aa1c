package com.branelor.media.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.selection.LanguageModel
import app.ui.NavigationViewModel
import auth.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import organization.OrganizationItem
import session.SessionManager
import session.SessionState

/** The settings screen: the user's schools and the one picked, the app language, and logout. */
class SettingsViewModel(
    val authRepository: AuthRepository,
    val sessionState: SessionState,
    val sessionManager: SessionManager
) : NavigationViewModel() {

    /** The schools the user can pick from. */
    private val mutableSchools = MutableLiveData<List<OrganizationItem>>(emptyList())
    val schools: LiveData<List<OrganizationItem>> = mutableSchools

    private val mutableSchoolName = MutableLiveData<String>()
    val schoolNameLiveData: LiveData<String> = mutableSchoolName

    val schoolIds: List<Long> get() = mutableSchools.value.orEmpty().map { it.id }
    val selectedIds: List<Long> = emptyList()

    private val mutableLanguages = MutableStateFlow<List<LanguageModel>>(emptyList())
    val languages: StateFlow<List<LanguageModel>> = mutableLanguages
    private val mutableSelectedLanguage = MutableStateFlow<LanguageModel?>(null)
    val selectedLanguage: StateFlow<LanguageModel?> = mutableSelectedLanguage

    /** The known schools among [ids], in the order of [ids]. */
    fun toOrganizationItems(ids: List<Long>): Array<OrganizationItem> {
        val byId = mutableSchools.value.orEmpty().associateBy { it.id }
        return ids.mapNotNull { byId[it] }.toTypedArray()
    }

    /** The first picked school becomes the one shown. */
    fun selectOrganizations(items: List<OrganizationItem>) {
        items.firstOrNull()?.let { mutableSchoolName.value = it.name }
    }

    /** Picks the app language; null goes back to the device language. */
    fun selectLanguage(language: LanguageModel?) {
        mutableSelectedLanguage.value = language
    }
}
