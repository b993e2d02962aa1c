package com.branelor.app.main.activity

import androidx.fragment.app.FragmentManager

/** The manager functions sheet, opened from the main toolbar. */
class ManagerFunctions {

    fun show(fragmentManager: FragmentManager): Unit = TODO()
}
