/*
 * Declares a single yes-or-no query that implementers answer on demand.
 */
package app.ui

interface BooleanQuery {
    fun query(): Boolean
}
