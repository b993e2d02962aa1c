package app.submitassignment

import app.ui.NavigationViewModel

/** The view model that turns in the viewed assignment. */
abstract class SubmitViewModel : NavigationViewModel() {

    /** The submission upload failed (FeedObserver kind 6). */
    open fun handleFailure(): Unit = TODO()

    /** The submission upload succeeded (FeedObserver kind 6). */
    open fun handleSuccess(): Unit = TODO()
}
