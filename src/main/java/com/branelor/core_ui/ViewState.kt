package com.branelor.core_ui

import androidx.annotation.StringRes

/**
 * The loading and error state of a screen; [errorMessage] is a string resource.
 */
data class ViewState(
    val isLoading: Boolean = false,
    @StringRes val errorMessage: Int? = null,
    val isError: Boolean = false
)
