package core

/**
 * The same base view model under the name some screens use; see app.ui.BaseViewModel.
 */
abstract class BaseViewModel : app.ui.BaseViewModel()
