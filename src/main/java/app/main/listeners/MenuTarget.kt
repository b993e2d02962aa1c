/*
 * Each target answers id() with the navigation graph it opens. Streams and ClassWork are
 * singletons, while Messages carries an optional thread id and compares by it.
 */
package app.main.listeners

import com.branelor.juniata.R

/** A rooms screen that the rooms menu opens. */
sealed class MenuTarget {

    abstract fun id(): Int

    object Streams : MenuTarget() {
        override fun id(): Int = R.id.streams_nav_graph
    }

    object ClassWork : MenuTarget() {
        override fun id(): Int = R.id.classwork_list_nav_graph
    }

    data class Messages(val chatThreadId: String? = null) : MenuTarget() {
        override fun id(): Int = R.id.messages_nav_graph
    }
}
