/*
 * Shows a new ClassesMenuFragment in MainActivity for kind 0, and a new SectionsMenuFragment for
 * any other kind. The emitted value is never read, so each emission just opens a fresh menu.
 */
package app.main.listeners

import androidx.lifecycle.Observer
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.sections.SectionsMenuFragment

class MenuSectionObserver(
    val activity: MainActivity,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            val host = activity
            host.showMenu(ClassesMenuFragment())
        } else {
            val host = activity
            host.showMenu(SectionsMenuFragment())
        }
    }
}
