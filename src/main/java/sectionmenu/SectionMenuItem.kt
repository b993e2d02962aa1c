package sectionmenu

import androidx.annotation.StringRes
import classes.ClassesTab

/**
 * One entry of the class section menu: a part of the class and its title.
 */
data class SectionMenuItem(
    val tab: ClassesTab,
    @StringRes val titleRes: Int,
    val isSelected: Boolean = false
)
