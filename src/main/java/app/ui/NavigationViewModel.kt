package app.ui

/**
 * Base of the screens' view models (a core.BaseViewModel and an app.ui.BaseViewModel), with the
 * reload and refresh hooks that list screens override.
 */
abstract class NavigationViewModel : core.BaseViewModel() {

    open fun reload() {}

    open fun refresh() {}
}
