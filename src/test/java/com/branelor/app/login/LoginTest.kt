/*
 * Robolectric tests of the Rooms sign-in flow. The harness is built with roomsEnabled set on the
 * organization, and each test reaches the sign-in screen through the home screen's Rooms button.
 * The tests check navigation to the rooms graph, the stored session token, the signed-in user and
 * the stub server's records. restart destroys the activity, runs the application's onCreate again
 * and starts the harness, so the remember-me test can see what survives a new start. The terms
 * tests sign in with an account that lands on the terms screen and take the accept and decline
 * paths.
 */
package com.branelor.app.login

import android.view.View
import auth.AuthRepository
import auth.User
import com.branelor.app.AppHarness
import com.branelor.app.application.JuniataApplication
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.juniata.R
import manager.ManagerFunctions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * JUnit creates a new instance of the class for each test, so every test gets its own harness
     * with this data change.
     */
    private val app = AppHarness { data.getAsJsonObject("organization").addProperty("roomsEnabled", true) }

    @After
    fun tearDown() = app.stop()

    private inline fun <reified T> screen(): T {
        val host = app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // Waits until the nav host's first child is a T with a view, which makes the cast on the
        // next line valid.
        app.waitUntil { host.childFragmentManager.fragments.firstOrNull().let { it is T && it?.view != null } }
        return host.childFragmentManager.fragments.first() as T
    }

    /** From the home screen, the menu's Rooms button opens the sign-in screen. */
    private fun openLogin(): LoginFragment {
        app.start().binding.roomsButton.performClick()
        return screen()
    }

    private fun LoginFragment.signIn(username: String, password: String) {
        binding.username.setText(username)
        binding.password.setText(password)
        binding.loginButton.performClick()
    }

    private fun LoginFragment.error(): String {
        app.waitUntil { binding.errorText.visibility == View.VISIBLE }
        return binding.errorText.text.toString()
    }

    /**
     * Waits for the graph id to change, which means navigation has switched to the rooms graph,
     * not just to another destination.
     */
    private fun inRooms() = app.waitUntil { app.activity.navController.graph.id == R.id.rooms_navigation_graph }

    @Test
    fun signInOpensRooms() {
        val login = openLogin()
        login.binding.username.requestFocus()
        // With the username field focused, the secondary controls are hidden.
        app.waitUntil { !login.binding.secondaryControls.isShown }
        login.signIn("ecarter", "")
        // An empty password shows the empty-field error without a request.
        assertEquals(app.activity.getString(R.string.login_empty_field), login.error())
        login.signIn("ecarter", "maple-leaf")
        inRooms()
        // Token "session-501-1" belongs to account 501, the one signed in here, and is kept in the
        // harness's preferences.
        assertEquals("session-501-1", app.preferences.getString(ManagerFunctions.SESSION_TOKEN, null))
        assertEquals("Emma", login.viewModel.authRepository.currentUser.value?.firstName)
    }

    /** The app ends and starts anew: a new graph over the stored settings, then the launcher activity. */
    private fun restart(): JuniataApplication {
        // Destroys the activity in lifecycle order before the application is set up again.
        app.controller.pause().stop().destroy()
        // Runs onCreate again on the same Application object, which rebuilds its component over
        // the stored preferences, and then launches the activity through the harness.
        return (RuntimeEnvironment.getApplication() as JuniataApplication).apply { onCreate(); app.start() }
    }

    @Test
    fun rememberMeKeepsTheSessionAndItsUserForTheNextStart() {
        openLogin().signIn("ecarter", "maple-leaf")
        inRooms()
        restart()
        // The first sign-in had remember me unchecked, so after the restart the Rooms button leads
        // back to the sign-in screen.
        app.activity.binding.roomsButton.performClick() // not remembered: signed out
        screen<LoginFragment>().run {
            binding.rememberCheckbox.isChecked = true
            signIn("ecarter", "maple-leaf")
        }
        inRooms()
        // Takes the repository from the rebuilt component, so the checks below see what the new
        // start restored.
        val auth = restart().applicationComponent.authRepositoryProvider.get() as AuthRepository
        assertEquals(true, app.activity.viewModel.roomsLoginState.value?.data)
        assertEquals(User("501", "p-501", "Emma", "Carter", 1), auth.currentUser.value)
    }

    @Test
    fun wrongPasswordShowsTheError() {
        val login = openLogin()
        login.signIn("ecarter", "oak-tree")
        assertEquals(app.activity.getString(R.string.login_error), login.error())
        // A wrong password leaves the user on the sign-in screen and stores no token.
        assertEquals(R.id.loginFragment, app.activity.navController.currentDestination?.id)
        assertNull(app.preferences.getString(ManagerFunctions.SESSION_TOKEN, null))
    }

    @Test
    fun resetPasswordSendsTheEmail() {
        val login = openLogin()
        login.binding.resetPasswordButton.performClick()
        // The first tap only switches to reset mode and hides the password field; the second tap
        // sends the email.
        assertFalse(login.binding.password.isShown)
        login.binding.username.setText("lmills@jvsd.example.org")
        login.binding.resetPasswordButton.performClick()
        assertEquals(app.activity.getString(R.string.reset_password_success), login.error())
        assertEquals("lmills@jvsd.example.org", app.server.list("passwordResets")[0].asJsonObject["email"].asString)
    }

    private fun openTerms(): TermsOfUseFragment {
        openLogin().signIn("nbennett", "river-stone")
        val terms = screen<TermsOfUseFragment>()
        app.waitUntil { shadowOf(terms.binding.termsWebView).lastLoadDataWithBaseURL != null }
        // The terms are loaded into the WebView as data, and the shadow keeps the last data given
        // to it.
        assertTrue(shadowOf(terms.binding.termsWebView).lastLoadDataWithBaseURL.data.contains("Rooms is for school work only"))
        return terms
    }

    @Test
    fun termsAcceptedAfterScrollingToTheEnd() {
        val terms = openTerms()
        assertFalse(terms.binding.acceptButton.isEnabled)
        terms.binding.termsWebView.scrollTo(0, 400)
        // Accept becomes enabled only once the WebView has scrolled to the end.
        assertTrue(terms.binding.acceptButton.isEnabled)
        terms.binding.acceptButton.performClick()
        inRooms()
        assertTrue(app.preferences.getBoolean("accept_terms_of_use", false))
        // accounts[1] is the account signed in by openTerms, whose token ends in 502-1.
        assertTrue(app.server.list("accounts")[1].asJsonObject["termsAccepted"].asBoolean)
        assertEquals("session-502-1", app.preferences.getString(ManagerFunctions.SESSION_TOKEN, null))
    }

    @Test
    fun declinedTermsGoBackSignedOut() {
        openTerms().binding.declineButton.performClick()
        app.waitUntil { app.activity.navController.currentDestination?.id == R.id.homeFragment }
        // Declining returns to the home screen and leaves no session token.
        assertNull(app.preferences.getString(ManagerFunctions.SESSION_TOKEN, null))
    }
}
