/*
 * Provides one shared no-argument function that does nothing when invoked.
 */
package app.ui

object EmptyUnitProvider : () -> Unit {
    override fun invoke() { }
}
