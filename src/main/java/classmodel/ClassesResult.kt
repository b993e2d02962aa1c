package classmodel

/**
 * The class chosen in the classes menu: [id] of the class section, [classId] of its class. Empty
 * ids mean no class is chosen yet.
 */
data class ClassesResult(
    val id: String = "",
    val classId: String = ""
)
