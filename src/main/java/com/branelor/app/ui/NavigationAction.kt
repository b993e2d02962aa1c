package com.branelor.app.ui

import androidx.navigation.NavDirections

/**
 * A navigation request from a view model: go to [Navigate.directions], or back up.
 */
sealed class NavigationAction {
    data class Navigate(val directions: NavDirections) : NavigationAction()
    object Up : NavigationAction()
}
