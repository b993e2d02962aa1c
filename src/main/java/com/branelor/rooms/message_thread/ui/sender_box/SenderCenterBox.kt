/*
 * A compose bar that inflates its own layout, sends typed text through the Listener and shows a
 * count of picked images. The send button reports to the listener only when there is non-blank
 * text or at least one image, then clears the field. Images change only through setImages, which
 * keeps the count label in step.
 */
package com.branelor.rooms.message_thread.ui.sender_box

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.attachments.ConfirmClickListener
import com.branelor.juniata.R

/**
 * The box under a thread where a message is written and sent, with the images picked to go with it.
 */
class SenderCenterBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface Listener {
        fun onSendClicked(text: String)
        fun onStartVideoIconClicked()
    }

    var listener: Listener? = null

    private val input: EditText
    private val imagesCount: TextView

    /**
     * The images picked to go with the next message.
     */
    var images: List<Any> = emptyList()
        private set

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.sender_center_box, this, true)
        input = findViewById(R.id.etMessage)
        imagesCount = findViewById(R.id.tvImagesCount)
        findViewById<TextView>(R.id.btnSend).setOnClickListener {
            val text = input.text?.toString().orEmpty()
            // An image-only send passes the text as it is, which may be empty or blank.
            if (text.isNotBlank() || images.isNotEmpty()) {
                listener?.onSendClicked(text)
                // The field is cleared even when no listener is set.
                input.setText("")
            }
        }
        findViewById<TextView>(R.id.btnVideo).setOnClickListener(ConfirmClickListener(VIDEO_ACTION, this))
    }

    var text: String
        get() = input.text?.toString().orEmpty()
        set(value) = input.setText(value)

    fun setImages(images: List<Any>) {
        this.images = images
        // An empty list blanks the label rather than showing 0.
        imagesCount.text = if (images.isEmpty()) "" else images.size.toString()
    }

    companion object {
        private const val VIDEO_ACTION = 4
    }
}
