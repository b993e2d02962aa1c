/*
 * Prepends the previous year's months to the list and records that year, leaving a null list
 * unchanged.
 */
package app.calendar

class PastYearLoader(
    private val viewModel: BaseCalendarViewModel,
    private val lastYear: Int
) {
    fun run() {
        val months = viewModel.monthsMutable.value?.let { months ->
            val lastYearMonths = viewModel.loadMonthsForYear(lastYear)

            lastYearMonths + months
        }

        viewModel.monthsMutable.value = months
        viewModel.previousYear.value = lastYear

        // Adding 12 keeps the index on the same month.
        viewModel.monthIndexSource.value = viewModel.monthIndexSource.value?.let { it + 12 }
    }
}
