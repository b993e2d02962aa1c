package app.ui

import android.widget.ImageView

/**
 * Posting defers the callback to the view's UI-thread message queue.
 */
class ViewPostTask(val imageView: ImageView, val callback: b2.d_2) : b2.c_2.a_2() {

    override fun a() {
        imageView.post(s0.f_2(2, callback))
    }
}
