/*
 * Encrypts and decrypts strings with AES-CBC, authenticates them with HMAC-SHA256, and converts
 * keys and ciphertexts to and from colon-separated Base64 text. generateKey or keys supplies a
 * SecretKeys pair. encrypt produces a CipherTextIvMac, and decryptString checks its MAC before
 * decrypting.
 */
package me.velraren.crypt

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-128/CBC/PKCS5 with an HMAC-SHA256 over iv+ciphertext (encrypt-then-MAC), in the string
 * formats of java-aes-crypto: keys "base64(aes):base64(hmac)", ciphertext "base64(iv):base64(mac):base64(ct)".
 */
object AesCbcWithIntegrity {
    private const val CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val HMAC_ALGORITHM = "HmacSHA256"
    /**
     * NO_WRAP keeps each Base64 part on one line. Base64 contains no colon, so splitting on ':'
     * recovers the parts.
     */
    private const val BASE64_FLAGS = Base64.NO_WRAP

    class SecretKeys(val confidentialityKey: SecretKey, val integrityKey: SecretKey) {
        override fun toString(): String =
            Base64.encodeToString(confidentialityKey.encoded, BASE64_FLAGS) + ":" +
                Base64.encodeToString(integrityKey.encoded, BASE64_FLAGS)
    }

    class CipherTextIvMac(val cipherText: ByteArray, val iv: ByteArray, val mac: ByteArray) {
        constructor(base64IvAndCiphertext: String) : this(base64IvAndCiphertext.split(":"))

        /**
         * Parts are taken by position, matching the order toString writes them: the first is the
         * IV, the second the MAC, the third the ciphertext.
         */
        private constructor(parts: List<String>) : this(
            Base64.decode(parts[2], BASE64_FLAGS), Base64.decode(parts[0], BASE64_FLAGS), Base64.decode(parts[1], BASE64_FLAGS)
        ) {
            require(parts.size == 3) { "Cannot parse iv:mac:ciphertext" }
        }

        override fun toString(): String =
            Base64.encodeToString(iv, BASE64_FLAGS) + ":" + Base64.encodeToString(mac, BASE64_FLAGS) + ":" +
                Base64.encodeToString(cipherText, BASE64_FLAGS)
    }

    /**
     * The two keys are generated independently: a 128-bit AES key from the KeyGenerator and a
     * 32-byte HMAC key from SecureRandom.
     */
    fun generateKey(): SecretKeys {
        val keyGen = KeyGenerator.getInstance("AES")
        keyGen.init(128)
        val integrityKeyBytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
        return SecretKeys(keyGen.generateKey(), SecretKeySpec(integrityKeyBytes, HMAC_ALGORITHM))
    }

    fun keys(keysStr: String): SecretKeys {
        val keysArr = keysStr.split(":")
        require(keysArr.size == 2) { "Cannot parse aesKey:hmacKey" }
        return SecretKeys(
            SecretKeySpec(Base64.decode(keysArr[0], BASE64_FLAGS), "AES"),
            SecretKeySpec(Base64.decode(keysArr[1], BASE64_FLAGS), HMAC_ALGORITHM)
        )
    }

    fun encrypt(plaintext: String, secretKeys: SecretKeys): CipherTextIvMac {
        // A fresh random 16-byte IV, the size of an AES block, is drawn on every call, so equal
        // plaintexts encrypt differently. PKCS5 padding rounds up to whole blocks: a 5-byte
        // plaintext gives 16 bytes of ciphertext, and the MAC then covers 32 bytes of IV plus
        // ciphertext.
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeys.confidentialityKey, IvParameterSpec(iv))
        val cipherText = cipher.doFinal(plaintext.toByteArray(Charsets.UTF_8))
        return CipherTextIvMac(cipherText, iv, generateMac(iv + cipherText, secretKeys.integrityKey))
    }

    fun decryptString(civ: CipherTextIvMac, secretKeys: SecretKeys): String {
        // The MAC is checked first, with a constant-time comparison. Altered IV or ciphertext
        // bytes therefore fail here before any decryption is attempted, and a wrong integrity key
        // fails the same way.
        val computedMac = generateMac(civ.iv + civ.cipherText, secretKeys.integrityKey)
        if (!MessageDigest.isEqual(computedMac, civ.mac)) {
            throw java.security.GeneralSecurityException("MAC stored in civ does not match computed MAC.")
        }
        val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKeys.confidentialityKey, IvParameterSpec(civ.iv))
        return String(cipher.doFinal(civ.cipherText), Charsets.UTF_8)
    }

    private fun generateMac(byteCipherText: ByteArray, integrityKey: SecretKey): ByteArray {
        val sha256HMAC = Mac.getInstance(HMAC_ALGORITHM)
        sha256HMAC.init(integrityKey)
        return sha256HMAC.doFinal(byteCipherText)
    }
}
