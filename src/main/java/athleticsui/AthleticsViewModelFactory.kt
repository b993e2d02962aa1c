package athleticsui

import app.athletics.ui.AthleticsViewModel
import app.filters.ItemMapper
import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Creates the athletics view model from the calendar settings, the organization repository and the
 * athletics use case (the source of its paged list).
 */
class AthleticsViewModelFactory<T>(
    @JvmField val appSettingsProvider: Provider<*>,
    @JvmField val organizationRepositoryProvider: Provider<*>,
    @JvmField val useCaseProvider: Provider<*>
) : Factory<T> {
    override fun get(): T = AthleticsViewModel(
        appSettingsProvider.get().cast(),
        organizationRepositoryProvider.get().cast(),
        useCaseProvider.get().cast(),
        ItemMapper()
    ).cast()
}
