package repository

import app.forms.FormUi
import common.ResultState
import formsv2.FormsV2Api
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.FormItem

/**
 * The forms of the school.
 */
class FormsRepository(private val api: FormsV2Api) {
    /** The school's forms matching the query; null lists all of them. */
    suspend fun getForms(query: String?, organizationId: Long): FormItem =
        FormItem(query, api.getForms(organizationId, query).map { FormUi(it.id.orEmpty(), it.id.orEmpty(), it.name.orEmpty(), it.status.orEmpty(), it.closeDate.orEmpty()) })

    /** Sends a submission of the form [id]: Loading, then Success or Error with the failure's message. */
    fun submitForm(id: String, isNew: Boolean): Flow<ResultState<Any>> = flow {
        emit(ResultState.Loading())
        emit(try {
            ResultState.Success(api.submitForm(id, mapOf("isNew" to isNew)))
        } catch (e: Exception) {
            ResultState.Error(message = e.message)
        })
    }
}
