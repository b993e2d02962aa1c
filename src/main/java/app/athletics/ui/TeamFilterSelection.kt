package app.athletics.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The ids of the teams picked in the athletics filter; [refresh] publishes them to [selection]. */
class TeamFilterSelection {
    val selectedIds: MutableList<Long> = mutableListOf()

    private val mutableSelection = MutableLiveData<List<Long>>(emptyList())
    val selection: LiveData<List<Long>> = mutableSelection

    fun refresh() {
        mutableSelection.value = selectedIds.toList()
    }
}
