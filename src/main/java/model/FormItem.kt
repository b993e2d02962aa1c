package model

import app.forms.FormUi

/**
 * The forms found for one query (null lists every form).
 */
data class FormItem(
    val query: String? = null,
    val forms: List<FormUi> = emptyList()
)
