package app.menu

import androidx.lifecycle.e1_2

/**
 * Adds no members of its own; all behaviour comes from e1_2.
 */
class MenuViewModel : e1_2()
