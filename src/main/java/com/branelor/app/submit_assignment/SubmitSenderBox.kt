package com.branelor.app.submit_assignment

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.branelor.juniata.R

/** The message box of the submit screen. */
class SubmitSenderBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val messageField: EditText = EditText(context)

    init {
        orientation = VERTICAL
        addView(messageField, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The hint names the teacher the message goes to. */
    fun setTeacherHint(teacherName: String) {
        messageField.hint = context.getString(R.string.message_teacher_hint, teacherName)
    }
}
