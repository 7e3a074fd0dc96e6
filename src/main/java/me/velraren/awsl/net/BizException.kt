/*
 * Declares an exception type that carries only a message string, with no cause.
 */
package me.velraren.awsl.net

class BizException(message: String) : Exception(message)
