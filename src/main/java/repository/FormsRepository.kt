package repository

import app.forms.FormUi
import formsv2.FormsV2Api
import model.FormItem

/**
 * The forms of the school.
 */
class FormsRepository(private val api: FormsV2Api) {
    /** The forms matching the query; null lists every form. */
    suspend fun getForms(query: String?, organizationId: Long? = null): FormItem =
        FormItem(query, api.getForms(organizationId, query).map { FormUi(it.id.orEmpty(), it.id.orEmpty(), it.name.orEmpty(), "open", "") })
}
