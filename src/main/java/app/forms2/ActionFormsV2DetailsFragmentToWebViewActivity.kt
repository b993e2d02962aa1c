/*
 * Navigation action that carries a url and an optional title to the destination with this action
 * id, under the keys "url" and "title".
 */
package app.forms2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.juniata.R

data class ActionFormsV2DetailsFragmentToWebViewActivity(val url: String, val title: String?) : NavDirections {

    override val actionId: Int = R.id.action_formsV2DetailsFragment_to_webViewActivity

    /**
     * Builds a new Bundle on every read, and a null title is stored as null under its key.
     */
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            return bundle
        }

}
