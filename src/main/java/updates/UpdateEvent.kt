package updates

/** A pushed update of one class section. */
data class UpdateEvent(val sectionId: String = "", val type: UpdateType = UpdateType.STREAM)
