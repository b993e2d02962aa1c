package data

import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider
import pagesdata.PagesRepository

/** id 1: the pages repository over the pages service. */
class DataRepositoryFactory<T>(@JvmField val id: Int, @JvmField val serviceProvider: Provider<*>) : Factory<T> {
    override fun get(): T = PagesRepository(serviceProvider.get().cast()).cast()
}
