package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object NavigationUtils {
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController =
        NavHostFragment.findNavController(fragment)

    /** The same as [findNavController], under the name some callers use. */
    @JvmStatic
    fun getNavController(fragment: Fragment): NavController = findNavController(fragment)
}
