/*
 * Loads the current school's sections once when it is built, and again on each loadSections call.
 * loadingState is true while a request runs. selectSection posts the picked section and then the
 * event that closes the menu.
 */
package app.sections

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.sections.filter.SectionsFilter
import app.ui.NavigationViewModel
import common.Event
import kotlinx.coroutines.launch
import organization.OrganizationRepository
import sections.SectionItem

/** The sections menu. */
class SectionsMenuViewModel(
    private val organizationRepository: OrganizationRepository,
    private val sectionsRepository: SectionsRepository,
    private val sectionsFilter: SectionsFilter
) : NavigationViewModel() {

    val sections = MutableLiveData<List<SectionItem>>()

    /** The section the user picked. */
    val sectionsEvent = MutableLiveData<Event<SectionItem>>()

    val loadingState = MutableLiveData<Boolean>()

    /** Any value closes the menu. */
    val feedEvent = MutableLiveData<Event<Unit>>()

    fun selectSection(section: SectionItem) {
        sectionsEvent.value = Event(section)
        feedEvent.value = Event(Unit)
    }

    init {
        loadSections()
    }

    /** Loads the current school's sections; a failed load lists none. */
    fun loadSections() {
        loadingState.value = true
        viewModelScope.launch {
            sections.value = try {
                // The school id is read when the coroutine runs, so picking another school
                // afterwards needs another loadSections call.
                sectionsRepository.getSections(organizationRepository.currentSchool.value.id)
            } catch (e: Exception) {
                emptyList()
            }
            // This runs after both a successful load and a caught failure.
            loadingState.value = false
        }
    }
}
