package com.branelor.media.forms_v2.provider.repository.models

/** A JSON:API resource of the forms v2 API; its fields are added with the requests that read them. */
class FormsResponseDTO
