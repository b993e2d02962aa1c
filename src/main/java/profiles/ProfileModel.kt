package profiles

/** A user profile: id, name, email and further named properties. */
data class ProfileModel(
    val id: String? = null,
    val name: String? = null,
    val email: String? = null,
    val properties: Map<String, Any?> = emptyMap()
) {
    companion object {
        /** Keys written as fields of their own, never as properties. */
        val reservedKeys: Set<String> = setOf("id", "name", "email")
    }
}
