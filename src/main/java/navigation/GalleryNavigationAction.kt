/*
 * A navigation action that carries gallery image URLs and a start position in its argument Bundle.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavDirections

/** Opens the gallery on [images] (their URLs) at [position], through the action [actionId]. */
data class GalleryNavigationAction(
    override val actionId: Int,
    val images: Array<String>,
    val position: Int
) : NavDirections {

    override val arguments: Bundle
        get() = Bundle().apply {
            putStringArray("images", images)
            putInt("position", position)
        }

    /**
     * A data class compares arrays by identity, so equals is overridden to compare the image
     * contents instead.
     */
    override fun equals(other: Any?): Boolean =
        other is GalleryNavigationAction && other.actionId == actionId &&
            other.images.contentEquals(images) && other.position == position

    /**
     * hashCode uses the same three fields as equals, with contentHashCode for the array, so equal
     * actions hash alike.
     */
    override fun hashCode(): Int = (actionId * 31 + images.contentHashCode()) * 31 + position
}
