package app.injection

/**
 * Hands a provided value to a constructor parameter: the target type is inferred from the
 * parameter, as the generated factories' unchecked casts did.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.cast(): T = this as T
