package classinfoui

import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider

/** The class info view model: resource provider, class info use case, coroutine scope. */
class ClassInfoViewModelFactory<T>(
    @JvmField val resourceProvider: Provider<*>,
    @JvmField val useCaseProvider: Provider<*>,
    @JvmField val coroutineScopeProvider: Provider<*>
) : Factory<T> {
    override fun get(): T = ClassInfoViewModel(
        resourceProvider.get().cast(),
        useCaseProvider.get().cast(),
        coroutineScopeProvider.get().cast()
    ).cast()
}
