package app.calendar

class FutureYearLoader(
    private val viewModel: BaseCalendarViewModel,
    private val nextYear: Int
) {
    /**
     * Next year's months go after the current list. If the list is null, nothing is loaded and it
     * stays null.
     */
    fun run() {
        val months = viewModel.monthsMutable.value?.let { months ->
            val nextYearMonths = viewModel.loadMonthsForYear(nextYear)

            months + nextYearMonths
        }

        viewModel.monthsMutable.value = months
        viewModel.nextYear.value = nextYear
    }
}
