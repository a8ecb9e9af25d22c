package com.drabevex.grouped.groupedparent

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * README "start" (not part of the test run: the name matches no test pattern). Starts the server
 * stand-in and the launcher activity under Robolectric and prints what the first screen shows:
 *   mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = AppTestSupport().start()
        try {
            app.launch()
            println("First screen: ${app.screenName()}")
            app.visibleTexts().forEach { println("  $it") }
        } finally {
            app.stop()
        }
    }
}
