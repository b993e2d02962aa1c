/*
 * Builds the class-section menu view model for injection from a set of providers.
 */
package classsectionmenu

import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider
import sectionmenu.ClassSectionMenuViewModel

/** id 0: the class-section menu view model over the classes repository. */
class ClassSectionMenuViewModelFactory<T>(
    @JvmField val classesRepositoryProvider: Provider<*>,
    @JvmField val mapperProvider: Provider<*>,
    @JvmField val sectionRepositoryProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    /**
     * Each call builds a new view model from the classes repository and casts it to T, so the
     * caller must request a type it fits.
     */
    override fun get(): T = ClassSectionMenuViewModel(classesRepositoryProvider.get().cast()).cast()
}
