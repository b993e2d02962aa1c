package core

/**
 * Marks a dialog whose rows act on the item it was opened for.
 */
interface DialogInteraction
