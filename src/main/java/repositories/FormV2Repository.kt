package repositories

import formsv2.FormsV2Api

/**
 * The forms (v2) data source of the form details screen.
 */
class FormV2Repository(private val api: FormsV2Api) {
    suspend fun getForm(id: Long) = api.getForm(id)

    suspend fun sendAnswers(id: Long, answers: Map<String, List<Int>>) = api.sendAnswers(id, answers)
}
