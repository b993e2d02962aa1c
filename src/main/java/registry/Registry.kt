package registry

/** The shared registry of the current form's items. */
class Registry {
    private val currentEntry = Entry(emptyList())

    fun current(): Entry = currentEntry

    class Entry(private val items: List<Any?>) {
        fun items(): List<Any?> = items
    }

    companion object {
        @JvmStatic
        val shared = Registry()
    }
}
