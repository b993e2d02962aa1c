package com.branelor.media.forms_v2.provider.repository.models

import choices.ElementChoice
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/** A question of a form: "single" or "multiple" choice, optionally required. */
@Type("form_elements")
class FormElementDTO(
    @field:Id var id: String? = null,
    var label: String? = null,
    var elementType: String? = null,
    var required: Boolean = false,
    var choices: List<ElementChoice>? = null
)
