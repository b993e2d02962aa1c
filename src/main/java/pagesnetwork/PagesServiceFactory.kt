/*
 * A Factory that builds a PagesService from the Retrofit instance its provider supplies, then
 * casts the result to T.
 */
package pagesnetwork

import app.injection.cast
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import pagesapi.PagesService
import retrofit2.Retrofit

/** id 2: the pages service of the media API client. */
class PagesServiceFactory<T>(
    @JvmField val module: Any,
    @JvmField val retrofitProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    /**
     * The when has only an else branch, so id never changes the result. A null returned from
     * create is rejected by checkNotNullFromProvides.
     */
    override fun get(): T = when (id) {
        else -> Preconditions.checkNotNullFromProvides((retrofitProvider.get() as Retrofit).create(PagesService::class.java))
    }.cast()
}
