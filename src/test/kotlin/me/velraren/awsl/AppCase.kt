/*
 * Base test class whose @BeforeClass reads Backend.server, forcing the lazy server start first.
 */
package me.velraren.awsl

import org.junit.BeforeClass

/** What each test class starts with: the backend stand-in, started before the app first reads its setting. */
abstract class AppCase {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { Backend.server }
    }
}
