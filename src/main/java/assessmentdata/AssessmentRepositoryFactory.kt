/*
 * Builds a new assessment repository on each get() from the value the service provider supplies,
 * then hands it back as the factory's type T.
 */
package assessmentdata

import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider
import repositories.AssessmentRepository

/** id 2: the assessment repository over the assessment api. */
class AssessmentRepositoryFactory<T>(
    @JvmField val serviceProvider: Provider<*>,
    @JvmField val mapperProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    override fun get(): T = AssessmentRepository(serviceProvider.get().cast()).cast()
}
