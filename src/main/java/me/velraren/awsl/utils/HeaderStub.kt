/*
 * Holds one header line as a compile-time constant, inlined at each use.
 */
package me.velraren.awsl.utils

object HeaderStub {
    const val sign = "sign: <Header Stub>"
}
