package com.branelor.media.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.selection.LanguageModel
import app.ui.NavigationViewModel
import auth.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import manager.ManagerFunctions
import organization.OrganizationItem
import organization.OrganizationRepository
import preferences.SharedPreferencesManager
import session.SessionManager
import session.SessionState

/** The settings screen: the user's schools and the one picked, the app language, and logout. */
class SettingsViewModel(
    val authRepository: AuthRepository,
    val sessionState: SessionState,
    val sessionManager: SessionManager,
    private val organizationRepository: OrganizationRepository,
    private val preferences: SharedPreferencesManager
) : NavigationViewModel() {

    /** The schools the user can pick from. */
    val schools: LiveData<List<OrganizationItem>> =
        organizationRepository.schools.asLiveData().map { list -> list.map { OrganizationItem(it.id, it.name) } }

    /** The picked school. */
    val organization: LiveData<OrganizationItem> =
        organizationRepository.currentSchool.asLiveData().map { OrganizationItem(it.id, it.name) }

    val schoolNameLiveData: LiveData<String> = organization.map { it.name }

    val schoolIds: List<Long> get() = organizationRepository.schools.value.map { it.id }
    val selectedIds: List<Long> get() = listOf(organizationRepository.currentSchool.value.id)

    private val mutableLanguages = MutableStateFlow(
        listOf("English", "Spanish", "French", "German").mapIndexed { i, name -> LanguageModel(i + 1L, name) }
    )
    val languages: StateFlow<List<LanguageModel>> = mutableLanguages
    private val mutableSelectedLanguage = MutableStateFlow(mutableLanguages.value.firstOrNull { it.id == preferences.sharedPreferences.getLong(LANGUAGE_ID, 0L) })
    val selectedLanguage: StateFlow<LanguageModel?> = mutableSelectedLanguage

    /** The known schools among [ids], in the order of [ids]. */
    fun toOrganizationItems(ids: List<Long>): Array<OrganizationItem> {
        val byId = organizationRepository.schools.value.associateBy { it.id }
        return ids.mapNotNull { byId[it] }.map { OrganizationItem(it.id, it.name) }.toTypedArray()
    }

    /** The first picked school becomes the one shown, also at the next start. */
    fun selectOrganizations(items: List<OrganizationItem>) {
        val school = organizationRepository.schools.value.firstOrNull { it.id == items.firstOrNull()?.id } ?: return
        organizationRepository.currentSchool.value = school
        organizationRepository.selectedSchool.value = school
        preferences.sharedPreferences.edit().putString(ManagerFunctions.SCHOOL_ID, school.id.toString()).apply()
    }

    /** Picks the app language; null goes back to the device language. */
    fun selectLanguage(language: LanguageModel?) {
        mutableSelectedLanguage.value = language
        preferences.sharedPreferences.edit().putLong(LANGUAGE_ID, language?.id ?: 0L).apply()
    }

    companion object {
        const val LANGUAGE_ID = "language_id"
    }
}
