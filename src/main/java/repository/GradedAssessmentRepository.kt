package repository

import common.ResultState
import domain.GradedAssessment
import kotlinx.coroutines.flow.Flow

/**
 * Reads the graded results of an assessment.
 */
interface GradedAssessmentRepository {
    fun fetchGradedAssessment(assessmentId: String): Flow<ResultState<GradedAssessment>>
}
