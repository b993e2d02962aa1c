/*
 * Builds a new ClassworkRepository on each get from the value of remoteProvider, and returns it as
 * the requested type T.
 */
package app.classwork.data

import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider

/** id 0: the classwork repository; remoteProvider supplies its ClassworkRemoteDataSource. */
class ClassworkRepositoryFactory<T>(
    @JvmField val mapperProvider: Provider<*>,
    @JvmField val remoteProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    override fun get(): T = ClassworkRepository(remoteProvider.get().cast()).cast()
}
