/*
 * A plain data holder pairing an app id with a numeric user and a description.
 */
package me.velraren.awsl.entity

data class Repository(var appId: String, var user: Int, var desc: String)
