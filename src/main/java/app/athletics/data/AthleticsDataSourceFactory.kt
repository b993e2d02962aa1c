package app.athletics.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.athletics.model.AthleticsEvent
import app.paging.ListPageSource
import app.paging.PageLoadState
import athletics.AthleticsRepository

/** Makes the paged athletics events source for the selected date and teams. */
class AthleticsDataSourceFactory(val repository: AthleticsRepository) :
    DataSource.Factory<Int, AthleticsEvent>() {

    /** The load states of the current source. */
    val sourceLiveData = MutableLiveData<PageLoadState>()

    private var source: ListPageSource<AthleticsEvent>? = null
    var date: String? = null
        private set
    private var teamIds: List<Long> = emptyList()

    override fun create(): DataSource<Int, AthleticsEvent> {
        val date = date
        val teamIds = teamIds
        return ListPageSource<AthleticsEvent>(
            { page, size -> repository.getEvents(date, teamIds, page, size) },
            sourceLiveData
        ).also { source = it }
    }

    fun invalidate() {
        source?.invalidate()
    }

    fun refresh() {
        invalidate()
    }

    fun retry() {
        source?.retry()
    }

    /** Shows the events from [date] of the teams in [teamIds], reloading the list. */
    fun setFilter(date: String?, teamIds: ArrayList<Long>) {
        this.date = date
        this.teamIds = ArrayList(teamIds)
        invalidate()
    }
}
