package filter

import java.io.Serializable

/** One choice of the filters dialog; Serializable, as the dialog gets them in a Bundle. */
data class FilterItem(
    val name: String = "",
    val id: Long = 0L
) : Serializable
