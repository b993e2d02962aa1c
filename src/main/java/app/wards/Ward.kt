package app.wards

/**
 * A child (ward) of a signed-in guardian; the classes menu shows the classes of the selected one.
 * An empty ward (no id) means none is selected.
 */
data class Ward(
    val id: String? = null,
    val name: String = ""
)
