/*
 * One Robolectric test that puts HaveQuestionView in a bare AppCompatActivity with the app theme
 * and records each question passed to its send listener. It checks, in order, that clicking the
 * header expands the content, that the character counter turns from black to red past a length
 * limit, and that sending passes the text on, clears the field and collapses the content.
 */
package com.branelor.core_ui

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.branelor.juniata.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HaveQuestionViewTest {

    @Test
    fun expandTypeCountAndSend() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is set before the view is built, so the view's theme attributes resolve
        // against AppTheme.
        activity.setTheme(R.style.AppTheme)
        val view = HaveQuestionView(activity)
        activity.setContentView(view)
        val sent = mutableListOf<String>()
        view.setOnSendMessageClickListener(object : HaveQuestionView.OnSendMessageClickListener {
            override fun onSendMessage(question: String) {
                sent.add(question)
            }
        })
        val content = view.findViewById<View>(R.id.question_content)
        val text = view.findViewById<EditText>(R.id.et_question_text)
        val counter = view.findViewById<TextView>(R.id.character_count)

        view.findViewById<View>(R.id.header).performClick()
        // Idling the main looper lets any posted work from the click run before visibility is
        // read.
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, content.visibility)

        // At 500 characters the counter is black; at 501 it turns primaryRed, so 500 is the
        // largest length that still shows as normal.
        text.setText("a".repeat(500))
        assertEquals(activity.getColor(android.R.color.black), counter.currentTextColor)
        text.setText("a".repeat(501))
        assertEquals(activity.getColor(R.color.primaryRed), counter.currentTextColor)

        text.setText("When is the test?")
        view.findViewById<Button>(R.id.send_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("When is the test?"), sent)
        // After a send, the field is cleared and the content is collapsed back to GONE.
        assertEquals("", text.text.toString())
        assertEquals(View.GONE, content.visibility)
    }
}
