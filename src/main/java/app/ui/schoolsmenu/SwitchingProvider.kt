package app.ui.schoolsmenu

import androidx.lifecycle.ViewModel
import app.injection.cast
import app.messagethread.ReportViewModel
import dispatchers.DispatchersProvider
import login.TermsOfUseViewModel
import javax.inject.Provider
import organization.OrganizationRepository
import preferences.SharedPreferencesManager

/**
 * Provides the view model chosen by [id] (0: SchoolsMenuViewModel, 1: TermsOfUseViewModel,
 * 2: ReportViewModel), a new one on each get().
 */
class SwitchingProvider(
    private val organizationRepositoryProvider: Provider<*>,
    private val preferencesManagerProvider: Provider<*>,
    private val databaseProvider: Provider<*>,
    private val id: Int
) : Provider<ViewModel> {

    override fun get(): ViewModel = when (id) {
        0 -> SchoolsMenuViewModel(
            organizationRepositoryProvider.get() as OrganizationRepository,
            preferencesManagerProvider.get() as SharedPreferencesManager,
            databaseProvider.get()
        )
        // 1: the terms-of-use view model (its dispatchers are the default ones); 2: the report view model.
        1 -> TermsOfUseViewModel(organizationRepositoryProvider.get().cast(), preferencesManagerProvider.get().cast(), DispatchersProvider())
        2 -> object : ReportViewModel() {}
        else -> throw AssertionError(id)
    }
}
