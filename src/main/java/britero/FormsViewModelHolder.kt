package britero

import androidx.lifecycle.e1_2

/**
 * Declares no members. All behaviour comes from the superclass.
 */
class FormsViewModelHolder : e1_2()
