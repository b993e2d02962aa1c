package app.ui

/**
 * Marks the app's bottom-sheet dialogs (BaseBottomSheetDialogVM and the link sheets).
 */
interface BottomSheetDialogContract
