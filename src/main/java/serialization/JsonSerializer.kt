package serialization

/** Writes a model as a JSON string. */
interface JsonSerializer<T> {
    fun toJson(model: T): String
}
