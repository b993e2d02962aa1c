package com.branelor.app.main.activity

import android.view.View
import androidx.activity.addCallback
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import app.main.listeners.FallbackTitleObserver
import app.main.listeners.MainListenerViewModel
import app.main.listeners.MainNavigationObserver
import app.main.listeners.MarkWelcomeBackSeenAction
import app.main.listeners.MenuTarget
import app.main.listeners.MenuSectionObserver
import app.main.listeners.NavDestinationListener
import app.main.listeners.ResultObserver
import app.main.listeners.SchoolsMenuObserver
import app.ui.BooleanQuery
import app.ui.listeners.ClickHandler
import com.branelor.core_ui.BaseActivityVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.MainBinding
import manager.ManagerFunctions
import providers.ResourceProvider

/** The launcher: nav host, title bar, rooms button, bottom navigation and side menus. */
class MainActivity : BaseActivityVM<MainBinding>() {

    /** The activity's view model; the start routing and the screen state live here. */
    val viewModel: MainListenerViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[MainListenerViewModel::class.java]
    }

    /** The same view model, under the name the start routing uses. */
    val mainViewModel: MainListenerViewModel
        get() = viewModel

    val viewBinding: ViewDataBinding
        get() = binding

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** Destinations that show the bottom navigation (its menu items). */
    val bottomNavDestinations: Set<Int> =
        setOf(R.id.homeFragment, R.id.combinedFeedFragment, R.id.notificationsFragment,
            R.id.streams_fragment, R.id.classworkListFragment, R.id.messagesListFragment)

    val managerFunctions by lazy { ManagerFunctions(viewModel.appPreferences) }

    override fun getLayoutId(): Int = R.layout.main

    override fun setupViews() {
        // In Rooms the bottom navigation is the rooms menu, elsewhere the main one.
        navController.addOnDestinationChangedListener { controller, _, _ ->
            val menu = if (controller.graph.id == R.id.rooms_navigation_graph) R.menu.rooms_navigation_menu else R.menu.bottom_navigation_menu
            if (binding.bottomNavigation.tag != menu) binding.bottomNavigation.run { tag = menu; this.menu.clear(); inflateMenu(menu) }
        }
        binding.bottomNavigation.setupWithNavController(navController)
        // The sections item opens the sections menu, a rooms item its MenuTarget; the others are destinations.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            if (item.itemId == R.id.sections_menu) viewModel.sectionsMenuRequest.value = Unit
            val target = listOf(MenuTarget.Streams, MenuTarget.ClassWork, MenuTarget.Messages()).find { it.id() == item.itemId }
            target?.let { viewModel.menuTarget.value = it }
            target != null || item.itemId != R.id.sections_menu && NavigationUI.onNavDestinationSelected(item, navController)
        }
        navController.addOnDestinationChangedListener(NavDestinationListener(this))
        viewModel.screenTitle.observe(this) { binding.titleView.text = it }
        viewModel.showBottomNavigation.observe(this) { show ->
            val onBottomNavDestination = navController.currentDestination?.id in bottomNavDestinations
            binding.bottomNavigation.visibility = if (show && onBottomNavDestination) View.VISIBLE else View.GONE
        }
        // Back asks the screen first: one that takes it (the staff screen collapsing its search)
        // stays; otherwise, or while a side menu is the primary fragment, back goes on as before.
        onBackPressedDispatcher.addCallback(this) {
            val screen = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
            if ((screen as? BooleanQuery)?.query() != false) {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.findFragmentById(R.id.menu_container) == null) {
                binding.menuContainer.visibility = View.GONE
            }
        }
        viewModel.title.observe(this, FallbackTitleObserver(viewModel, ResourceProvider(this)))
        viewModel.ready.observe(this, MainNavigationObserver(this, 0))
        viewModel.menuTarget.observe(this, MainNavigationObserver(this, 1))
        viewModel.phoneUuidRequest.observe(this, SchoolsMenuObserver(this, 1))
        viewModel.schoolsMenuRequest.observe(this, SchoolsMenuObserver(this, 0))
        viewModel.classesMenuRequest.observe(this, MenuSectionObserver(this, 0))
        viewModel.sectionsMenuRequest.observe(this, MenuSectionObserver(this, 1))
        viewModel.destination.observe(this) { navigateToDestination(it) }
        viewModel.isRoomsEnabled.observe(this) { binding.roomsButton.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.mediaMode.observe(this) { media ->
            if (media && navController.graph.id != R.id.main_navigation_graph) navController.setGraph(R.navigation.main_navigation_graph)
        }
        // In Rooms the title opens the class section menu, elsewhere the schools menu.
        binding.titleView.setOnClickListener {
            if (navController.graph.id == R.id.rooms_navigation_graph) viewModel.classSectionMenuRequest.value = Unit
            else viewModel.schoolsMenuRequest.value = Unit
        }
        viewModel.classSectionMenuRequest.observe(this, ResultObserver(0, this))
        binding.managerButton.setOnClickListener(ClickHandler(ClickHandler.MAIN_ACTIVITY_ID, this))
        binding.roomsButton.setOnClickListener {
            if (viewModel.roomsLoginState.value?.data == true) viewModel.classesMenuRequest.value = Unit
            else navigateToDestination(R.id.loginFragment)
        }
        if (!viewModel.appPreferences.sharedPreferences.getBoolean(WELCOME_BACK_SEEN, false)) {
            binding.welcomeBack.visibility = View.VISIBLE
            binding.welcomeBack.setOnClickListener { MarkWelcomeBackSeenAction(this).invoke() }
        }
        viewModel.start()
    }

    fun openSettings() {
        viewModel.screenTitle.value = getString(R.string.settings_title)
    }

    fun hideWelcomeBack() {
        binding.welcomeBack.visibility = View.GONE
    }

    /** Opens a side menu (schools, sections, classes) over the content. */
    fun showMenu(fragment: Fragment) {
        showFragment(fragment)
    }

    /** Shows a fragment over the content; back closes it. */
    fun showFragment(fragment: Fragment) {
        binding.menuContainer.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(R.id.menu_container, fragment)
            // Back closes the menu before it navigates in the nav host.
            .setPrimaryNavigationFragment(fragment)
            .addToBackStack(null)
            .commit()
    }

    fun navigateToDestination(destinationId: Int) {
        navController.navigate(destinationId)
    }

    companion object {
        const val WELCOME_BACK_SEEN = "welcome_back_seen"
    }
}
