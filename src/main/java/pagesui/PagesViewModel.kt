package pagesui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.NavigationViewModel
import kotlinx.coroutines.launch
import pageitems.Page
import organization.OrganizationRepository
import pagesdata.PagesRepository

/** The view model of the pages screen. */
class PagesViewModel(
    private val repository: PagesRepository,
    private val organizationRepository: OrganizationRepository
) : NavigationViewModel() {

    private val mutablePages = MutableLiveData<List<Page>>()
    val pages: LiveData<List<Page>> = mutablePages

    /** Loads the pages of the current school; a failed load keeps the pages shown. */
    fun updatePages() {
        viewModelScope.launch {
            try {
                mutablePages.value = repository.getPages(organizationRepository.currentSchool.value.id)
            } catch (e: Exception) {
                mutablePages.value = mutablePages.value.orEmpty()
            }
        }
    }
}
