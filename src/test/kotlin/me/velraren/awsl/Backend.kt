/*
 * Holds the single AwslServer for the test JVM; its start also sets awsl.server, which the app
 * must read afterwards.
 */
package me.velraren.awsl

import awslserver.AwslServer

/**
 * The backend stand-in for tests: started once per class loader, before the app first reads
 * ServerConfig, which the system property awsl.server points at it. AppCase, which each test class extends, calls [server] from @BeforeClass.
 */
object Backend {
    val server: AwslServer by lazy {
        AwslServer.start().also { System.setProperty("awsl.server", it.url()) }
    }
}
