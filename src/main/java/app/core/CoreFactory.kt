package app.core

import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider

/** A switch provider over one dependency: every id yields the wrapped provider's value. */
class CoreFactory<T>(@JvmField val id: Int, @JvmField val dependencyProvider: Provider<*>) : Factory<T> {
    override fun get(): T = when (id) {
        else -> dependencyProvider.get()
    }.cast()

    companion object {
        @JvmStatic
        fun <T> create(dependencyProvider: Provider<*>): CoreFactory<T> = CoreFactory(0, dependencyProvider)
    }
}
