package factory

import app.injection.cast
import classinfodata.ClassInfoRepository
import dagger.internal.Factory
import javax.inject.Provider

/** id 3: the class info repository over the class info api; id 0: the wrapped provider's value. */
class SwitchingFactory<T>(@JvmField val id: Int, @JvmField val dependencyProvider: Provider<*>) : Factory<T> {
    override fun get(): T = when (id) {
        3 -> ClassInfoRepository(dependencyProvider.get().cast())
        else -> dependencyProvider.get()
    }.cast()

    companion object {
        @JvmStatic
        fun <T> create(dependencyProvider: Provider<*>): SwitchingFactory<T> = SwitchingFactory(0, dependencyProvider)
    }
}
