package me.velraren.awsl.net

object ServerConfig {
    // System property "awsl.server" (e.g. http://127.0.0.1:8080/) points every host at one server.
    private val server: String? = System.getProperty("awsl.server")?.takeIf { it.isNotBlank() }
    var AWSL_URL = server ?: "https://main.server.example/"
    var TRADE_URL = server ?: "https://shop.server.example/"
    var UPLOAD_URL = server ?: "https://203.0.113.10:8087/"

    // The crash reporter's own upload host, pointed at the same server when the setting is given.
    val CRASH_REPORT_URL: String? = server?.let { it + "crash" }
}
