package n

import java.security.MessageDigest

/** MD5 of the bytes as lowercase hex (32 characters). */
fun ByteArray.md5(): String = MessageDigest.getInstance("MD5").digest(this).joinToString("") { "%02x".format(it) }
