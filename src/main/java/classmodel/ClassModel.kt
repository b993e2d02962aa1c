package classmodel

/**
 * One class of the signed-in user; [ccId] is the class-section id that chat threads are tied to.
 */
data class ClassModel(
    val id: String = "",
    val ccId: String = "",
    val name: String = ""
)
