package me.velraren.awsl.viewer

import me.velraren.awsl.AppCase
import org.junit.Before

/** What each viewer test class starts with: the backend stand-in and crashes that fail the test. */
abstract class ViewerCase : AppCase() {
    /** A crash in the app's coroutines fails the test instead of reaching the crash reporter, which exits the VM. */
    @Before
    fun crashesFailTheTest() = Thread.currentThread().setUncaughtExceptionHandler { _, e -> e.printStackTrace(); throw e }
}
