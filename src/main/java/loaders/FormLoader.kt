package loaders

/** Loads the items a form offers. */
interface FormLoader {
    fun loadItems(): Any?
}
