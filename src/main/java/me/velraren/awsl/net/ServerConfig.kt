package me.velraren.awsl.net

object ServerConfig {
    var AWSL_URL = "https://main.server.example/"
    var TRADE_URL = "https://shop.server.example/"
    var UPLOAD_URL = "http://203.0.113.10:8087/"
}
