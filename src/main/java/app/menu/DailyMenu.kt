package app.menu

import java.io.Serializable

/**
 * Serializable so a DailyMenu can be stored as a Serializable extra; every field has a default.
 */
data class DailyMenu(
    var id: Long = 0,
    var name: String? = null,
    var breakfast: String? = null,
    var lunch: String? = null,
    var dinner: String? = null,
    var date: String? = null,
    var month: String? = null,
    var dayOfWeek: String? = null,
    var dayOfMonth: String? = null
) : Serializable {

    /**
     * Prints the label Menu rather than DailyMenu, which the generated toString would use.
     */
    override fun toString(): String =
        "Menu(id=$id, name=$name, breakfast=$breakfast, lunch=$lunch, dinner=$dinner, date=$date, month=$month, dayOfWeek=$dayOfWeek, dayOfMonth=$dayOfMonth)"
}
