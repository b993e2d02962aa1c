package events

import android.os.Bundle

/** Receives a result bundle (of a fragment result or a dialog). */
interface BundleListener {
    fun onBundle(bundle: Bundle?)
}
