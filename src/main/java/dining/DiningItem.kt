package dining

import app.menu.DiningMenu

/** One row of the dining list, as the shared observers name it. */
typealias DiningItem = DiningMenu
