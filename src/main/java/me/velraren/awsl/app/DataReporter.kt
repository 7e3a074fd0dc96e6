/*
 * Keeps main and lock screen wid values in a protobuf request builder, saving it to a cache file
 * on every change and reloading it when the object is first touched. Only a successful idle-time
 * upload clears the builder and file, so unsent values survive restarts.
 */
package me.velraren.awsl.app

import android.os.Looper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.velraren.awsl.net.isFail
import me.velraren.awsl.net.send
import me.velraren.awsl.proto.Data

/**
 * 目前只上报数据: 当前的id是什么
 */
object DataReporter {
    private const val TAG = "DataReporter"

    private val cacheFile = File(AwslApp.ctx.cacheDir, "data_reporter")
    private val builder = if (cacheFile.exists()) {
        try {
            // An unreadable file is dropped and an empty request is used.
            FileInputStream(cacheFile).use { Data.DataReq.parseFrom(it).toBuilder() }
        } catch (e: IOException) {
            cacheFile.delete()
            Data.DataReq.newBuilder()
        }
    } else {
        Data.DataReq.newBuilder()
    }

    private fun cacheToDisk() {
        cacheFile.delete()
        FileOutputStream(cacheFile).use {
            builder.build().writeTo(it)
        }
    }

    // 在主线程空闲的时候发送
    fun uploadWhenIdle() {
        // No file means nothing is pending since the last successful upload.
        if (!cacheFile.exists()) return
        Looper.myQueue().addIdleHandler {
            val req = builder.build()
            MainScope().launch {
                val result = send(req)
                if (isFail(result)) {
                    return@launch
                }
                builder.clear()
                cacheFile.delete()
            }
            // Returning false removes the handler after one run.
            false
        }
    }

    fun setManWid(wid: String) {
        builder.uwBuilder.mainWid = wid
        cacheToDisk()
    }

    fun setLockWid(wid: String) {
        builder.uwBuilder.lockWid = wid
        cacheToDisk()
    }
}
