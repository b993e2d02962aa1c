package app.ui

/**
 * Shared no-op callback; calling invoke has no effect at all.
 */
object EmptyUnitProviderB : () -> Unit {
    override fun invoke() { }
}
