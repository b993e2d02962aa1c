package common

/**
 * Marks a bottom sheet dialog of the app.
 */
interface BottomSheetContract
