/*
 * Both patterns are anchored, so only whole input matches.
 */
package util

/**
 * What the account forms accept as a phone number (11 digits starting with 1) and as an email.
 */
object InputPatterns {
    val phone = Regex("^1\\d{10}$")
    val email = Regex("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")
}
