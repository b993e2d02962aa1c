package com.branelor.auth.provider.repository.models

/** The terms of use as the platform sends them; [content] is HTML. */
data class TermsOfUseDTO(val content: String? = null)
