/*
 * Builds the dialog rows from the schools list that its owner sets.
 */
package schools

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import organization.models.SchoolUi

/** The select-schools dialog. */
class SchoolsViewModel : ViewModel() {

    val schools = MutableLiveData<List<SchoolUi>>()

    /**
     * Every row is built with isSubscribed set to true.
     */
    val items: LiveData<List<SchoolItem>> = schools.map { list ->
        list.map { SchoolItem(it.id, it.name, true) }
    }
}
