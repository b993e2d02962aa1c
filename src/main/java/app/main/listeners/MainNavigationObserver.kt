/*
 * Drives the main activity's start-up and menu navigation from LiveData, with kind choosing the
 * role. Kind 0 takes a readiness value, copies launch intent extras into mainViewModel, then picks
 * media or rooms mode and the first screen. Any other kind takes a MenuTarget, switches to the
 * rooms navigation graph and opens the matching section. Both paths read and write state shared on
 * mainViewModel, including content, contentType and the rooms login state.
 */
package app.main.listeners

import android.os.Bundle
import androidx.lifecycle.Observer
import com.branelor.juniata.databinding.MainBinding
import com.branelor.app.main.activity.MainActivity
import app.ui.form.FormUtils
import com.branelor.juniata.R

class MainNavigationObserver(
    val activity: MainActivity,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            val host = activity
            // A null value is ignored. Any non-null value, including false, runs the start-up
            // sequence.
            val ready = value as Boolean?
            if (ready != null) {
                val mainVm = host.mainViewModel
                // Missing extras default to 0 and empty strings, so a plain launch stores no
                // deep-link content.
                val longExtra = host.intent.getLongExtra("open_notifications_section", 0L)
                val stringExtra = host.intent.getStringExtra("content") ?: ""
                var contentType = ""
                val contentTypeExtra = host.intent.getStringExtra("content_type")
                if (contentTypeExtra != null) {
                    contentType = contentTypeExtra
                }
                mainVm.openNotificationsSection = longExtra
                mainVm.content = stringExtra
                mainVm.contentType = contentType

                // The branches are checked in order. Media-only with no content starts media mode.
                // Rooms enabled and logged in opens the deep link, or the default screen when both
                // fields are blank. Rooms enabled but not logged in turns media mode off and opens
                // the default screen. Anything else starts media mode. Both isMediaOnly and
                // isRoomsEnabled are cast to non-null Boolean, so they must already hold values.
                if ((mainVm.isMediaOnly.value as Boolean) && mainVm.contentType.isEmpty() && mainVm.content.isEmpty()){
                   mainVm.initialize()
                   mainVm.setMediaMode(true)

                }else if (mainVm.isRoomsEnabled.value as Boolean && (FormUtils.isTrue(mainVm.roomsLoginState.value?.data()))){
                    if (FormUtils.isBlankText(mainVm.contentType) && FormUtils.isBlankText(mainVm.content)){
                        mainVm.openDefaultScreen()
                    }else{
                        mainVm.openDeepLink()
                    }
                    mainVm.initialize()
                }
                else if (mainVm.isRoomsEnabled.value as Boolean && !(FormUtils.isTrue(mainVm.roomsLoginState.value?.data()))){
                    mainVm.initialize()
                    mainVm.setMediaMode(false)
                    mainVm.openDefaultScreen()
                } else {
                    mainVm.setMediaMode(true)
                    mainVm.initialize()
                }
            }
        } else {
            val host = activity
            // While the rooms login state is not true, the rooms button is clicked instead,
            // whatever the target is.
            val target = value as MenuTarget?
            if (!(FormUtils.isTrue(host.mainViewModel.roomsLoginState.value?.data()))) {
                (host.viewBinding as MainBinding).roomsButton.performClick()
            } else {
                // setGraph runs only when another graph is active, so the back stack already built
                // in the rooms graph is kept.
                if (host.navController.graph.id != R.navigation.rooms_navigation_graph) {
                    host.navController.setGraph(R.navigation.rooms_navigation_graph)
                }
                when (target) {
                    is MenuTarget.Streams -> {
                        // Each known target marks its menu item as selected and clears the stored
                        // content and contentType before navigating.
                        host.mainViewModel.selectMenuItem(target.id())
                        host.mainViewModel.content = ""
                        host.mainViewModel.contentType = ""
                        host.navigateToDestination(R.id.streams_nav_graph)
                    }
                    is MenuTarget.ClassWork -> {
                        host.mainViewModel.selectMenuItem(target.id())
                        host.mainViewModel.content = ""
                        host.mainViewModel.contentType = ""
                        host.navigateToDestination(R.id.classwork_list_nav_graph)
                    }
                    is MenuTarget.Messages -> {
                        host.mainViewModel.selectMenuItem(target.id())
                        host.mainViewModel.contentType = ""
                        host.mainViewModel.content = ""
                        // Messages passes the target's chatThreadId to the messages graph in a
                        // bundle.
                        host.navController.navigate(
                            R.id.messages_nav_graph,
                            Bundle().apply {
                                putString("chatThreadId", target.chatThreadId)
                            }, null, null
                        )
                    }
                    else -> {
                        // A null target or any other target type opens the streams fragment
                        // without changing the menu selection.
                        host.navigateToDestination(R.id.streams_fragment)
                    }
                }
            }
        }
    }
}
