/*
 * Bundles several interface implementations whose methods are mostly empty; the instance parts
 * that do work are create returning a new ToolboxPanel, a Base64 encrypt and decrypt pair, init
 * always reporting true, and a toString that depends on type. The companion holds stateless
 * helpers: one turns a protocol list into length-prefixed bytes, one checks whether the VM reports
 * itself as Dalvik, and one maps a payment result code to a message and hands it to the waiting
 * continuation.
 */
package app.wallpaper4

import app.bitmap.Listener

import app.buffer.ChunkBuffer

import app.cache.CacheFactory

import app.callback.BitmapProvider
import app.callback.GroupSelectHandler

import app.net2.Sink

import app.disk.RequestOwner

import app.function.TypeProvider

import app.load.ModifyProfileCoroutine

import app.net.RefreshWallpaperLambda

import app.resource.ToolboxPanel

import android.graphics.Bitmap
import android.util.Base64

import androidx.fragment.app.FragmentManager

import com.orhanobut.hawk.Encryption

import me.velraren.awsl.wxapi.WXPayEntryActivity

import java.security.MessageDigest

import kotlin.coroutines.resume

class ProtocolAdapter(val type: Int) : CacheFactory, ModifyProfileCoroutine, BitmapProvider, Encryption, Sink,
    TypeProvider, GroupSelectHandler {

    /**
     * The owner and manager arguments are ignored; every instance made this way gets type 11.
     */
    constructor(owner: RequestOwner, manager: FragmentManager) : this(11)

    override fun run() {
    }

    override fun create(): Any = ToolboxPanel()

    companion object {

        // Each kept protocol is written as one length byte followed by its UTF-8 text, so "h2"
        // becomes 0x02 'h' '2'. The prefix is the string's char count, which matches its UTF-8
        // byte count for ASCII names.
        fun encodeProtocols(protocols: List<RefreshWallpaperLambda>): ByteArray {
            val sink = ChunkBuffer()
            for (protocol in filterProtocols(protocols)) {
                sink.writeByte(protocol.length)
                sink.writeUtf8(protocol)
            }

            // Reading sink.size bytes drains everything written above into one array.
            return sink.readByteArray(sink.size)
        }

        fun filterProtocols(protocols: List<RefreshWallpaperLambda>): List<String> {
            // HTTP_1_0 is dropped and the remaining entries keep their input order.
            return protocols.filter { it != RefreshWallpaperLambda.HTTP_1_0 }.map { it.protocol }
        }


        /**
         * 判断是否是Dalvik
         *
         * @return 是Dalvik返回true，否则返回false。
         */
        fun isDalvik(): Boolean {
            //获取java虚拟机
            val vm = System.getProperty("java.vm.name")
            // Putting the literal first means a missing property yields false rather than an
            // exception.
            return "Dalvik" == vm
        }

        /**
         * 支付结果回调
         */
        fun completePayment(errorCode: Int, errorStr: String) {

            // 如果errCode等于0，代表支付成功，
            // 如果errCode等于-1，代表支付失败，
            // 如果是-2则代表取消支付
            val msg = if (errorCode == 0) ""
            else if (errorStr.isNotEmpty()) errorStr
            else when (errorCode) {
                -2 -> "用户取消支付"
                -1 -> "支付失败"
                -777 -> "未知错误"
                -778 -> "请勿重复支付"
                else -> "支付错误。代号（$errorCode）"
            }
            // A non-empty errorStr takes priority over the code table, and code 0 always gives an
            // empty message. For example, code -3 with an empty string gives "支付错误。代号（-3）".
            // Clearing the continuation afterwards makes any later call do nothing, so it is
            // resumed only once.
            WXPayEntryActivity.pendingContinuation?.resume(msg)
            WXPayEntryActivity.pendingContinuation = null
        }
    }

    /**
     * 加密
     *
     * @param value 键值
     */
    override fun encrypt(id: String, value: String): String {
        // The id is ignored. The value's bytes in the platform default charset are Base64 encoded,
        // and the DEFAULT flag inserts line breaks into long output.
        return Base64.encodeToString(value.toByteArray(), Base64.DEFAULT)
    }

    /**
     * 解密
     *
     * @param data 密文
     */
    override fun decrypt(id: String, data: String): String {
        // This reverses encrypt: the text is Base64 decoded and the bytes are read back with the
        // default charset.
        val decode = Base64.decode(data, Base64.DEFAULT)
        return String(decode)
    }

    override fun update(key: ByteArray, value: Any, msm: MessageDigest) {
    }

    override fun accept(t: Any?) {
    }

    override fun onDecodeComplete(listener: Listener, bitmap: Bitmap) {
    }

    override fun onValue(t: Any?) {
    }

    override fun init(): Boolean {
        return true
    }

    override fun toString(): String {
        // Only type 13 gets a fixed name; any other type falls back to the default Object
        // description.
        return when (type) {
            13 -> "EmptyConsumer"
            else -> super.toString()
        }
    }
}
