/*
 * Inherits all its behavior from NavigationViewModel and adds no members of its own.
 */
package app.documents

import app.ui.NavigationViewModel

class DocumentPreviewViewModel : NavigationViewModel()
