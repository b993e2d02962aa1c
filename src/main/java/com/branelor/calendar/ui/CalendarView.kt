/*
 * A frame view whose ViewPager shows one page per CalendarMonth. setMonths and setMarkedDates
 * store their input and force the pager to rebuild. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged drops every page, and instantiateItem builds each one again from the
 * current months and marks.
 */
package com.branelor.calendar.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.calendar.CalendarMonth
import com.branelor.juniata.databinding.CalendarViewBinding

/** The month calendar: one pager page per month. */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: CalendarViewBinding = CalendarViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var months: List<CalendarMonth> = emptyList()
    private var markedDates: Set<String> = emptySet()

    init {
        binding.pager.adapter = MonthsAdapter()
    }

    fun setMonths(months: List<CalendarMonth>) {
        this.months = months
        binding.pager.adapter?.notifyDataSetChanged()
    }

    /** Marks the days ("yyyy-MM-dd") that have events. */
    fun setMarkedDates(dates: List<String>) {
        // Stored as a set so each cell's lookup is quick and duplicates make no difference. The
        // strings must equal the days' date strings exactly; any other format marks nothing.
        markedDates = dates.toSet()
        binding.pager.adapter?.notifyDataSetChanged()
    }

    /** A page: the month's label, then its cells seven a row; days with events are activated and bold. */
    private inner class MonthsAdapter : PagerAdapter() {
        override fun getCount() = months.size

        /**
         * Each page object is its own view, so an identity check is enough.
         */
        override fun isViewFromObject(view: View, page: Any) = view === page

        /**
         * Without POSITION_NONE, the pager would keep showing old pages after
         * notifyDataSetChanged.
         */
        override fun getItemPosition(page: Any) = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val month = months[position]
            val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            page.addView(TextView(context).apply { text = month.label; gravity = Gravity.CENTER })
            // Cells fill the rows in order, so the day at index n lands in row n/7, column n%7.
            // For example, index 9 lands in row 1, column 2.
            val grid = GridLayout(context).apply { columnCount = 7 }
            month.days.forEach { day ->
                grid.addView(TextView(context).apply {
                    text = day.day
                    gravity = Gravity.CENTER
                    isActivated = day.date in markedDates
                    if (isActivated) setTypeface(typeface, Typeface.BOLD)
                    // A column spec with weight 1 spreads the seven cells evenly across the width.
                    layoutParams = GridLayout.LayoutParams(
                        GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)
                    )
                })
            }
            page.addView(grid)
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
            // Removes the page view that instantiateItem added.
            container.removeView(page as View)
        }
    }
}
