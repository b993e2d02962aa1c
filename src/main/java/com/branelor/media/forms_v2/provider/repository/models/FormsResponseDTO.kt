package com.branelor.media.forms_v2.provider.repository.models

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/** A form of the forms v2 API (JSON:API type "forms"); the details carry its elements and attachments. */
@Type("forms")
class FormsResponseDTO(
    @field:Id var id: String? = null,
    var name: String? = null,
    var description: String? = null,
    var elements: List<FormElementDTO>? = null,
    var attachments: List<IconDTO>? = null,
    var status: String? = null,
    var closeDate: String? = null
)
