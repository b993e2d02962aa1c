package com.branelor.app.filters

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import filter.FilterItem

/** The filter choices of the filters sheet, one checked at most. */
class FiltersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs) {

    fun setFilters(filters: List<FilterItem>, selectedId: Long) {
        removeAllViews()
        filters.forEach { filter ->
            addView(RadioButton(context).apply {
                id = filter.id.toInt()
                text = filter.name
                isChecked = filter.id == selectedId
            })
        }
    }

    /** The checked filter's id, or -1 when none is checked. */
    val selectedId: Long
        get() = checkedRadioButtonId.toLong()

    fun reset() {
        clearCheck()
    }
}
