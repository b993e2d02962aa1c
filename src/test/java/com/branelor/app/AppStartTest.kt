package com.branelor.app

import com.branelor.app.application.JuniataApplication
import com.branelor.juniata.R
import manager.ManagerFunctions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private lateinit var app: AppHarness

    @After
    fun tearDown() = app.stop()

    private fun roomsMode(server: server.StubServer) {
        server.data.getAsJsonObject("organization").addProperty("mediaOnly", false)
        server.data.getAsJsonObject("organization").addProperty("roomsEnabled", true)
    }

    @Test
    fun mediaOnlyOpensHomeWithTheSchoolAsTitle() {
        app = AppHarness()
        val activity = app.start()
        assertTrue(activity.application is JuniataApplication)
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        assertEquals("Juniata Valley High School", activity.binding.titleView.text.toString())
    }

    @Test
    fun roomsWithoutLoginOpensLogin() {
        app = AppHarness { roomsMode(this) }
        val activity = app.start()
        app.waitUntil { activity.navController.currentDestination?.id == R.id.loginFragment }
    }

    @Test
    fun roomsWithLoginOpensStreams() {
        app = AppHarness { roomsMode(this) }
        app.preferences.edit().putString(ManagerFunctions.SESSION_TOKEN, "token-1").commit()
        val activity = app.start()
        app.waitUntil { activity.navController.graph.id == R.id.rooms_navigation_graph }
        assertEquals(R.id.streams_fragment, activity.navController.currentDestination?.id)
    }
}
