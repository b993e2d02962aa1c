/*
 * Builds a flag-message view model from three providers, casting each provided value to its
 * constructor parameter and the result to T.
 */
package flagging

import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider
import messagethread.FlagMessageViewModel

/** id 2: the flag-message view model (flag repository, messages repository, mapper). */
class FlagMessageViewModelFactory<T>(
    @JvmField val flagRepositoryProvider: Provider<*>,
    @JvmField val messagesRepositoryProvider: Provider<*>,
    @JvmField val mapperProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    /**
     * The providers are read again on every get(), so each call constructs a new view model.
     */
    override fun get(): T = FlagMessageViewModel(
        flagRepositoryProvider.get().cast(),
        messagesRepositoryProvider.get().cast(),
        mapperProvider.get().cast()
    ).cast()
}
