/*
 * Wraps a name-to-value header map; EMPTY is one shared instance that holds no headers.
 */
package app.network.headers

@Suppress("SpellCheckingInspection", "SpellCheckingInspection")
class DefaultHeaders(@JvmField val headerMap: Map<String, String> = emptyMap()) {
    companion object {
        @JvmField
        val EMPTY = DefaultHeaders()
    }
}
