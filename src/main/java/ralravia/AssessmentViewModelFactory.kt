package ralravia

import app.injection.cast
import dagger.internal.Factory
import javax.inject.Provider
import rooms.assessments.submit.SubmitAssessmentViewModel

/**
 * id 0: the graded assessment view model; 1: the submit assessment view model. Both take the
 * application, the assessment repository and their ui mapper.
 */
class AssessmentViewModelFactory<T>(
    @JvmField val applicationProvider: Provider<*>,
    @JvmField val repositoryProvider: Provider<*>,
    @JvmField val mapperProvider: Provider<*>,
    @JvmField val id: Int
) : Factory<T> {
    override fun get(): T = when (id) {
        0 -> RalraViaViewModel(applicationProvider.get().cast(), repositoryProvider.get().cast(), mapperProvider.get().cast())
        else -> SubmitAssessmentViewModel(applicationProvider.get().cast(), repositoryProvider.get().cast(), mapperProvider.get().cast())
    }.cast()
}
