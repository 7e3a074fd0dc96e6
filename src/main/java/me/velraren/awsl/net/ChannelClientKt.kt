/*
 * Wraps any generated protobuf request in a signed Channel envelope, sends it through
 * ChannelClient and offers helpers for reading the reply. send builds the envelope with
 * makeChannelBody, which adds the token, the pro flag, the time, version and device details, and
 * packs the request as Any. The reply helpers count a non-negative code as success and treat a
 * null Result as failure.
 */
@file:JvmName("ChannelClientKt")

package me.velraren.awsl.net

import android.util.Base64
import android.util.Log
import com.google.protobuf.Any
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageV3
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Message
import java.io.File
import java.io.IOException
import me.velraren.Hell
import me.velraren.awsl.app.AwslApp
import me.velraren.awsl.proto.ChannelOuterClass
import me.velraren.awsl.repo.UserCenter
import me.velraren.awsl.utils.getMd5Signature
import me.velraren.ext.StringUtils
import me.velraren.ext.getVersionCode
import me.velraren.ext.getVersionName

/**
 * Any exception while building or sending is logged and turned into null, so callers check for
 * null instead of catching.
 */
suspend fun <Req : GeneratedMessageV3> Req.send(): ChannelOuterClass.Result? {
    return try {
        val body = makeChannelBody(this)
        val result = ChannelClient.send(body)
        // The logged copy clears the token so that it never reaches the log.
        result.also { Log.d("channel", "req:\r\n${body.toBuilder().clearToken().build()}\r\nresult:\r\n$it") }
    } catch (e: Exception) {
        Log.w("ExceptionUtils", "ignore exception", e)
        Log.w("channel", "req fail:\r\n${this}")
        null
    }
}

@Throws(InvalidProtocolBufferException::class)
fun <Rsp : Message> ChannelOuterClass.Result.getRsp(clazz: Class<Rsp>): Rsp {
    // Throws InvalidProtocolBufferException when the packed rsp does not hold a message of clazz.
    return this.rsp.unpack(clazz)
}

// Wraps the request with client info, then signs the serialized body.
@Throws(IOException::class)
private fun makeChannelBody(req: GeneratedMessageV3): ChannelOuterClass.Channel {
    val channelBuilder = ChannelOuterClass.Channel.newBuilder().also { builder ->
        builder.token = UserCenter.getCurrentToken()
        builder.p = UserCenter.isPro().value == true
        builder.t = System.currentTimeMillis()
        builder.ua = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36 Edg/121.0.0.0"
        builder.v = AwslApp.ctx.getVersionCode().toLong()
        builder.vn = AwslApp.ctx.getVersionName()
        builder.cd = ByteString.copyFrom(Base64.encode(AwslApp.ctx.cacheDir.canonicalPath.encodeToByteArray(), Base64.NO_WRAP))
        val md5Signature = AwslApp.ctx.getMd5Signature()
        // A blank signature string gives -1; otherwise the field holds the String hashCode of that
        // signature.
        builder.sh = if (md5Signature.isBlank()) -1 else md5Signature.hashCode()
        val nativeLibraryDir = File(AwslApp.ctx.applicationInfo.nativeLibraryDir)
        builder.nd = ByteString.copyFrom(Base64.encode(nativeLibraryDir.canonicalPath.encodeToByteArray(), Base64.NO_WRAP))
        val files = nativeLibraryDir.listFiles()
        // Both flags are false when listFiles returns null, for example when the directory cannot
        // be read.
        builder.mt = files?.any { it.name.contains("mthook") } ?: false
        builder.ij =
            files
                ?.run { firstOrNull { it.name.contains("cloudinject") } != null } ?: false
        builder.req = Any.pack(req)
    }
    val bytes = channelBuilder.build().toByteArray()
    // sg is set only after serializing, so the hex string passed to Hell.sign covers every other
    // field, including req, but not sg itself.
    channelBuilder.sg = Hell.sign(StringUtils.toHexString(bytes))
    val channel = channelBuilder.build()
    return channel
}

fun ChannelOuterClass.Result.isSuccess() = code >= 0
fun ChannelOuterClass.Result?.isFail() = !(this?.isSuccess() == true)
/**
 * Gives an empty string on success; on failure, the server errMsg when it is not blank, otherwise
 * fallback, which also covers a null Result.
 */
fun ChannelOuterClass.Result?.errMsg(fallback: String = "请求失败") = if (this.isFail()) {
    this?.errMsg.let { if (it.isNullOrBlank()) fallback else it }
} else {
    ""
}
