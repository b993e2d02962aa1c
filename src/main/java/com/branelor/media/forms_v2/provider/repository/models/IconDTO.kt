package com.branelor.media.forms_v2.provider.repository.models

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/** A file attached to a form: its name and address. */
@Type("files")
class IconDTO(
    @field:Id var id: String? = null,
    var name: String? = null,
    var url: String? = null
)
