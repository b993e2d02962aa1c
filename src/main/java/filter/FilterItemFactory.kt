package filter

/** Makes the filters dialog choice of a filter source. */
object FilterItemFactory {
    fun create(name: String, id: Long): FilterItem = FilterItem(name, id)
}
