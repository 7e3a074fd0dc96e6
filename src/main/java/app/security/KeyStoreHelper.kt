/*
 * Bundles many small callbacks into one object whose behaviour is picked by the interface a caller
 * uses it through. The core is RSA encryption for stored preference values: init makes sure a key
 * pair exists under the "app.prefs" alias in the Android key store, encrypt turns a value into
 * Base64 text with the public key, and decrypt reverses it with the private key, so init must run
 * before either. Media, bitmap, stream, listener and error hooks are thin wrappers, and the
 * companion object holds stateless hex, Base64, UTF-8 and HTTP header helpers.
 */
package app.security

import app.bitmap.BitmapProvider
import app.bytes.ByteString
import app.core.util.ErrorLogger
import db.room.CryptoUtils
import app.digest.DigestHolder
import app.errors.OnErrorNotImplementedException
import app.files.FileDecoder
import app.functions.Handler2
import app.functions.TypeProvider
import app.http.Response
import app.io.HexCodec
import app.listener.Listener
import app.media.ByteBufferDataSource
import app.media.Loader
import app.net2.Sink
import app.net2.Source
import app.net2.StartListener
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.util.Base64
import android.util.Log
import com.orhanobut.hawk.w4dAR_2
import com.orhanobut.hawk.yTHXZ
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.cert.Certificate
import java.util.Arrays
import java.security.spec.RSAKeyGenParameterSpec
import javax.crypto.Cipher

/**
 * The action value only changes toString; every other member behaves the same for any action.
 */
open class KeyStoreHelper(@JvmField val action: Int) :
  Loader, FileDecoder, Listener, w4dAR_2, Source, Sink,
  Handler2,
  TypeProvider,
  BitmapProvider,
  yTHXZ {

  override fun initRetriever(retriever: MediaMetadataRetriever, data: Any?) {
    // Any data that is not a ByteBuffer fails here with a ClassCastException; the same holds for
    // initExtractor.
    retriever.setDataSource(ByteBufferDataSource(data as ByteBuffer))
  }

  override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap {
    return Bitmap.createBitmap(width, height, config)
  }

  override fun release(bitmap: Bitmap) {
    bitmap.recycle()
  }

  @Throws(IOException::class)
  override fun initExtractor(mediaExtractor: MediaExtractor, obj: Any?) {
    mediaExtractor.setDataSource(ByteBufferDataSource(obj as ByteBuffer))
  }

  @Throws(FileNotFoundException::class)
  override fun open(file: File): Any {
    return ErrorLogger.openFile(file)
  }

  @Throws(IOException::class)
  override fun close(data: Any?) {
    val inputStream = data as InputStream?

    if (inputStream != null) {
      // A null stream is ignored, so closing what open never produced does nothing.
      inputStream.close()
    }
  }

  override fun removeListener(listener: StartListener) {}

  override fun obtainDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
    // Unlike a pooled source, this always allocates a new bitmap, exactly as obtain does.
    return Bitmap.createBitmap(width, height, config)
  }

  override fun getDataClass(): Class<*> = InputStream::class.java

  override fun create(): Any {
    try {
      // Each call makes a new SHA-256 digest, so callers never share digest state.
      return DigestHolder(MessageDigest.getInstance("SHA-256"))
    } catch (noSuchAlgorithmException: NoSuchAlgorithmException) {
      throw RuntimeException(noSuchAlgorithmException)
    }
  }

  override fun run() {}

  override fun init(): Boolean {
    var isSupported = false

    try {
      val keyStore = KeyStore.getInstance("AndroidKeyStore")
      keyStore.load(null)

      // If loading or the lookup throws, the error is only logged and isSupported stays false, so
      // a new key pair is generated below.
      isSupported = keyStore.containsAlias("app.prefs")
    } catch (e: Exception) {
      Log.e("KeyStoreHelper", e.message, e)
    }

    if (!isSupported) {
      try {
        val keyPairGenerator =
          KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")

        // Creates a 1024-bit RSA pair with public exponent F4 under the alias that encrypt and
        // decrypt read back on API 28 and up.
        keyPairGenerator.initialize(
          KeyGenParameterSpec.Builder("app.prefs", 3).setAlgorithmParameterSpec(
            RSAKeyGenParameterSpec(1024, RSAKeyGenParameterSpec.F4)
          ).setBlockModes(*arrayOf("CBC")).setEncryptionPaddings(
            "PKCS1Padding"
          ).setDigests(
            "SHA-256", "SHA-384", "SHA-512"
          ).setUserAuthenticationRequired(false).build()
        )

        // Generating the pair stores it in the key store; the string built from the public key is
        // discarded.
        keyPairGenerator.generateKeyPair().public.toString()
      } catch (e: NoSuchProviderException) {
        throw RuntimeException(e)
      } catch (e: NoSuchAlgorithmException) {
        throw RuntimeException(e)
      } catch (e: InvalidAlgorithmParameterException) {
        throw RuntimeException(e)
      }

    }

    // Returns true whenever no exception escapes, whether the key already existed or was just
    // made.
    return true
  }

  override fun H3NnV(value: Any?, key: String?): Boolean {
    // Always throws, as does get, so any read or write through this object fails until a built
    // store replaces it.
    throw IllegalStateException(
      "Hawk is not built. Please call build() and wait the initialisation finishes."
    )
  }

  override fun get(key: String): Any? {
    throw IllegalStateException(
      "Hawk is not built. Please call build() and wait the initialisation finishes."
    )
  }

  override fun trimMemory(level: Int) {
  }

  override fun clearMemory() {
  }

  override fun toString(): String {
    when (action) {
      // For example, an action of 13 prints "EmptyAction", while 0 falls back to the default
      // object text.
      13 -> return "EmptyAction"
      else -> {
        return super.toString()
      }
    }
  }

  override fun accept(error: Any?) {
    val throwable = error as Throwable?
    ErrorLogger.onError(
      OnErrorNotImplementedException(
        "The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | " + throwable,
        throwable ?: NullPointerException(),
      )
    )
  }

  override fun addListener(listener: StartListener) {
    // Starts the listener at once on registration; removeListener does nothing, so nothing has to
    // be unregistered.
    listener.onStart()
  }


  override fun encrypt(key: String, value: String): String {
    var certificate: Certificate? = null

    try {
      // API 28 and up reads the certificate from the key store; older versions use the signing key
      // from CryptoUtils.
      if (Build.VERSION.SDK_INT >= 28) {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        certificate = keyStore.getCertificate("app.prefs")
      } else {
        certificate = CryptoUtils.getSigningKey().certificate
      }
    } catch (e: Exception) {
      Log.e("KeyStoreHelper", e.message, e)
    }

    try {
      // If the lookup above failed, certificate is null here and the resulting exception comes out
      // wrapped in a RuntimeException.
      val publicKey = certificate!!.publicKey
      val cipherInstance = Cipher.getInstance("RSA/NONE/PKCS1Padding")
      cipherInstance.init(1, publicKey)
      // The value is encoded as UTF-8 before encryption, which decrypt matches when it rebuilds
      // the string.
      val encryptedData = cipherInstance.doFinal(value.toByteArray())
      return Base64.encodeToString(
        encryptedData,
        2
      )
    } catch (e: Exception) {
      throw RuntimeException(e)
    }
  }


  companion object {
    /** Returns a copy of the response without its body, or the response itself if it has none. */
    @JvmStatic
    fun stripBody(response: Response?): Response? {
      var result: Response? = response
      // A null response has no body, so null comes back unchanged.
      if (response?.body != null) {
        val builder = response.newBuilder()
        builder.body = null
        result = builder.build()
      }

      return result
    }

    @JvmStatic
    fun String.decodeHex(): ByteString {
      require(length % 2 == 0) { "Unexpected hex string: $this" }

      val result = ByteArray(length / 2)
      for (i in result.indices) {
        // The first character of each pair supplies the upper four bits and the second is added
        // below it, so an odd length is rejected before any decoding.
        val high = HexCodec.decodeHexDigit(this[i * 2]) shl 4
        result[i] = (HexCodec.decodeHexDigit(this[i * 2 + 1]) + high).toByte()
      }

      return ByteString(result)
    }

    @JvmStatic
    fun ByteArray.toByteString(): ByteString {
      val length = size
      CryptoUtils.checkBounds(size.toLong(), 0L, length.toLong())

      // The range copy means later changes to the source array do not reach the returned
      // ByteString.
      return ByteString(copyOfRange(0, length))
    }

    /** Decodes standard or URL-safe Base64; returns null when the input is malformed. */
    @JvmStatic
    fun String.decodeBase64(): ByteString? {
      var length: Int = this.length

      // Trailing padding and whitespace are trimmed first, so "TWE=" is decoded as the three
      // characters "TWE".
      while (length > 0) {
        val c = this[length - 1]
        if (c.code != 61 && c.code != 10 && c.code != 13 && c.code != 32 && c.code != 9) {
          break
        }

        --length
      }

      // Six bits per character gives the upper bound on output size; "TWE" gives 3 * 6 / 8 = 2
      // bytes.
      val newSize = (length * 6L / 8L).toInt()
      val out = ByteArray(newSize)
      var i = 0
      var count = 0
      var octet = 0
      var pos = 0

      var ch: Int
      while (true) {
        if (i >= length) {
          val partialBits = count % 4
          // A leftover single character cannot form a byte and is rejected. For "TWE" the value is
          // 19, 22 and 4, packed into 79236; shifting left by 6 gives 5071104, whose bytes 77 and
          // 97 are "Ma".
          when (partialBits) {
            1 -> return null
            2 -> {
              out[pos++] = (octet shl 12 shr 16).toByte()
            }

            3 -> {
              octet = octet shl 6
              out[pos++] = (octet shr 16).toByte()
              out[pos++] = (octet shr 8).toByte()
            }
          }

          if (pos == newSize) {
            return ByteString(out)
          }

          return ByteString(Arrays.copyOf(out, pos))
        }

        val c = this[i].code
        // Uppercase letters map to 0–25, lowercase to 26–51 and digits to 52–61; both '+' and '-'
        // give 62 and both '/' and '_' give 63, so standard and URL-safe input decode alike.
        ch = if (c in 65..90) {
          c - 65
        } else if (c in 97..122) {
          c - 97 + 26
        } else if (c in 48..57) {
          c - 48 + 52
        } else if (c != 43 && c != 45) {
          if (c != 47 && c != 95) {
            // Inner whitespace is skipped without counting; any other character makes the whole
            // input invalid.
            if (c != 10 && c != 13 && c != 32 && c != 9) {
              return null
            }

            ++i
            continue
          }

          63
        } else {
          62
        }

        octet = octet shl 6 or ch
        ++count
        // Every four characters fill 24 bits, which are written as three bytes.
        if (count % 4 == 0) {
          out[pos] = (octet shr 16).toByte()
          out[pos + 1] = (octet shr 8).toByte()
          out[pos + 2] = octet.toByte()
          pos += 3
        }

        ++i
      }
    }

    @JvmStatic
    fun String.encodeUtf8(): ByteString {
      val byteString = ByteString(toByteArray(Charsets.UTF_8))
      // Stores the source string on the result's utf8 field alongside its bytes.
      byteString.utf8 = this

      return byteString
    }

    /** Returns false for hop-by-hop header names. */
    @JvmStatic
    fun isEndToEnd(fieldName: String?): Boolean {
      // A null name matches none of these, so it counts as end-to-end.
      return !fieldName.equals("Connection", true) &&
        !fieldName.equals("Keep-Alive", true) &&
        !fieldName.equals("Proxy-Authenticate", true) &&
        !fieldName.equals("Proxy-Authorization", true) &&
        !fieldName.equals("TE", true) &&
        !fieldName.equals("Trailers", true) &&
        !fieldName.equals("Transfer-Encoding", true) &&
        !fieldName.equals("Upgrade", true)
    }
  }

  override fun decrypt(key: String, value: String): String {
    var privateKey: PrivateKey? = null

    try {
      if (Build.VERSION.SDK_INT >= 28) {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        // The alias must already hold a key, which init creates; otherwise privateKey stays null
        // and the cipher setup below fails inside the wrapped block.
        privateKey = keyStore.getKey("app.prefs", null) as PrivateKey?
      } else {
        privateKey = CryptoUtils.getSigningKey().privateKey
      }
    } catch (e: Exception) {
      Log.e("KeyStoreHelper", e.message, e)
    }

    try {
      val cipherInstance = Cipher.getInstance("RSA/NONE/PKCS1Padding")
      cipherInstance.init(2, privateKey)
      val decodedValue = Base64.decode(value, 2)

      // The bytes are read back as UTF-8, the same charset encrypt used, so a value round-trips.
      return String(cipherInstance.doFinal(decodedValue))
    } catch (e: Exception) {
      throw RuntimeException(e)
    }
  }


}
