package app.util

import java.io.IOException

/** happy-dns's DnsException (the library is not served): a malformed DNS message for domain. */
class DnsParseException(val domain: String, message: String) : IOException("$domain  $message")
