/*
 * Collects every non-blank parameter of an OkHttp request, from form fields, text or JSON
 * multipart parts, query parameters and the "t" header, as "name=value" strings. These are
 * de-duplicated, sorted and joined with "&", and the result goes to Hell.sign. Kinds 0 and 1
 * return before any request is read, so p2 must be a Request only for the signing path.
 */
package upload.request

import me.velraren.Hell
import app.model.WallpaperDraft
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.Request
import okio.Buffer

/**
 * Callbacks sharing one class, chosen by [kind]:
 * 0 parses a "width*height" value into a draft, 1 builds the "t" timestamp map,
 * anything else computes the signature of a request.
 */
class RequestSigner(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as WallpaperDraft
                val msg = p2 as String
                // The destructuring throws if there is no "*". "1920*1080" gives 1920 and 1080,
                // while "abc*x" gives 0 and 0.
                val (width, height) = msg.split("*")
                p1.width = width.toIntOrNull() ?: 0
                p1.height = height.toIntOrNull() ?: 0
                // Kind 0 changes the draft in place and returns only Unit.
                return Unit
            }
            1 -> return mapOf<String, String>(
                "t" to System.currentTimeMillis().toString()
            )
        }

        val request = p2 as Request
        // Every non-blank "name=value" pair of the request, sorted and joined, is signed
        val watermark = mutableListOf<String>()
        val formBody = request.body as? FormBody
        @Suppress("FoldInitializerAndIfToElvis")
        if (formBody != null) {
            val size = formBody.size
            for (i in 0 until size) {
                formBody.value(i).takeIf { it.isNotBlank() }?.run {
                    this to formBody.name(i)
                }?.let { (value, name) ->
                    watermark.add("${name}=${value}")
                }
            }
        }
        val multiBody = request.body as? MultipartBody
        if (multiBody != null) {
            val nameReg = "name=\"(.*)\"".toRegex()
            for (part in multiBody.parts) {
                val contentType = part.body.contentType()
                // A part is kept if its type is text or its subtype is json, so "application/json"
                // passes and "image/png" is skipped. A part with no content type is also skipped.
                if (contentType?.type != "text" && contentType?.subtype != "json") continue
                val line = part.headers?.get("content-disposition") ?: continue
                val name = nameReg.find(line)?.groups?.get(1)?.value ?: continue
                // The part body is written into a Buffer and read back whole as text, so large
                // parts are held fully in memory.
                val body = Buffer().also(part.body::writeTo).inputStream().bufferedReader().readText()
                watermark.add("${name}=${body}")
            }
        }
        request.url.let { url ->
            val length = url.querySize
            // Each query parameter with a non-blank value is signed as "key=value".
            repeat(length) {
                val value = url.queryParameterValue(it) ?: ""
                if (value.isNotBlank()) {
                    val key = url.queryParameterName(it)
                    watermark.add("${key}=${value}")
                }
            }
        }
        (request.header("t") ?: "").let {
            if (it.isEmpty()) return@let
            watermark.add("t=${it}")
        }
        // toSet drops repeated pairs and sorted orders them as strings, so ["b=2","a=1","a=1"]
        // becomes "a=1&b=2".
        return Hell.sign(watermark.toSet().sorted().joinToString("&"))
    }
}
