/*
 * A ViewModel subclass with no fields or methods of its own.
 */
package britero

import androidx.lifecycle.ViewModel

class FormsViewModelHolder : ViewModel()
