package classmodel

/**
 * The selected class; [classModel] is null while no class is selected.
 */
data class SelectedClass(val content: ClassModel = ClassModel()) {
    val classModel: ClassModel?
        get() = content.takeIf { it.id.isNotEmpty() }

    val item: ClassModel
        get() = content
}
