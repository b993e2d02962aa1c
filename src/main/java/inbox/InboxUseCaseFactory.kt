package inbox

import dagger.internal.Factory
import javax.inject.Provider

/** The inbox's source of the signed-in user's rooms info (the config repository). */
class InboxUseCaseFactory<T>(
    @JvmField val inboxApiProvider: Provider<*>,
    @JvmField val configRepositoryProvider: Provider<*>,
    @JvmField val userRepositoryProvider: Provider<*>,
    @JvmField val messagesRepositoryProvider: Provider<*>,
    @JvmField val localStorageProvider: Provider<*>,
    @JvmField val messageMapperProvider: Provider<*>
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = configRepositoryProvider.get() as T
}
