package repository

import model.FormItem

/**
 * The forms of the school.
 */
class FormsRepository {
    /** The forms matching the query; null lists every form. */
    fun getForms(query: String?): FormItem = TODO("forms list request")
}
