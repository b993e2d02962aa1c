package com.branelor.app

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The README's start: the stub server, then the launcher activity; prints what the first screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = AppHarness()
        app.start()
        app.waitUntil { app.visibleTexts().size > 1 }
        println("Stub server: " + app.server.url())
        println("First screen shows:")
        app.visibleTexts().forEach { println("  $it") }
        app.stop()
    }
}
