package documentsdomain

import app.di.providers.HttpClientProvider
import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider

/** The documents repository over the cloud and files sources (built by HttpClientProvider id 1). */
class DocumentsRepositoryFactory<T>(
    @JvmField val remoteSourceProvider: Provider<*>,
    @JvmField val localSourceProvider: Provider<*>
) : Factory<T> {
    override fun get(): T = HttpClientProvider(remoteSourceProvider, localSourceProvider).get().cast()
}
