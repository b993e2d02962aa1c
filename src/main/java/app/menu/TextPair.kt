/*
 * Holds two optional strings, both null by default, and serves as the range in MenuDirectoryState.
 */
package app.menu

class TextPair(val first: String? = null, val second: String? = null)
