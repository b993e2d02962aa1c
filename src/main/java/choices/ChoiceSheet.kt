package choices

import model.Choice

/** A sheet listing choices; its host receives the picked one. */
object ChoiceSheet {
    interface Presenter {
        fun onChoiceSelected(choice: Choice?)
    }

    interface Host {
        val presenter: Presenter
    }
}
