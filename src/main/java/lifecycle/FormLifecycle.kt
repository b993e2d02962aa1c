package lifecycle

import android.content.Context

/** Follows the attach/detach/destroy steps of the screen that holds a form. */
interface FormLifecycle {
    fun onAttach(context: Context)
    fun onDetach(context: Context)
    fun onDestroy()
}
