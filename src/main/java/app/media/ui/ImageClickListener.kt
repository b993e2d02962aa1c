/*
 * Forwards a thumbnail click to the adapter's clickFunction with every image URL and the clicked
 * position.
 */
package app.media.ui

import android.view.View

class ImageClickListener(
    val adapter: ImageAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter
            .run {
                clickFunction
            }
            .run {
                action(adapter.images.map { e -> e.url }.toTypedArray(), position)
            }
    }
}
