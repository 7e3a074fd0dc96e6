/*
 * AES string encryption using the provider's default mode and padding for plain "AES". The key is
 * the password's bytes, and the ciphertext is carried as Base64 text.
 */
package me.velraren.crypt

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

class AesCrypt {

    companion object {
        @JvmStatic
        @Throws(
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        fun decrypt(input: String, pwd: String): String {
            return String(Cipher.getInstance("AES").apply {
                // The password's UTF-8 bytes are the key, so it must encode to 16, 24 or 32 bytes
                // or init throws InvalidKeyException. For example, 16 ASCII characters give
                // AES-128.
                this.init(Cipher.DECRYPT_MODE, SecretKeySpec(pwd.toByteArray(), "AES"))
            }.doFinal(android.util.Base64.decode(input, android.util.Base64.DEFAULT)), Charsets.UTF_8)
        }

        @Throws(
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        fun encrypt(input: String, pwd: String): String {
            // Encrypts the UTF-8 bytes and returns DEFAULT Base64, which wraps lines. decrypt
            // reads that same form back.
            return String(android.util.Base64.encode(Cipher.getInstance("AES").apply {
                this.init(Cipher.ENCRYPT_MODE, SecretKeySpec(pwd.toByteArray(), "AES"))
            }.doFinal(input.toByteArray()), android.util.Base64.DEFAULT), Charsets.UTF_8)
        }
    }
}
