package providers

import android.content.Context
import com.branelor.juniata.R

/** Reads app resources for classes that hold no Context. */
class ResourceProvider(private val context: Context) {

    fun defaultTitle(): String = context.getString(R.string.default_title)
}
