package app.ui.form

import com.google.android.material.textfield.TextInputLayout

/**
 * A screen with a message input field: the field, what receives its text on send, and whether one
 * of its two extra options (e.g. an attachment or a picked image) is shown, which allows sending
 * without text.
 */
interface InputFieldHolder {
    val inputFieldLayoutHolder: TextInputLayout
    val inputFieldCallback: ((String) -> Unit)?

    fun isHolderFirstOptionShown(): Boolean
    fun isHolderSecondOptionShown(): Boolean
}
