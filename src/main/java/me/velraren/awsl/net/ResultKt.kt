/*
 * Helpers that turn Result and Throwable values into failure checks, thrown exceptions and
 * messages for display.
 */
package me.velraren.awsl.net

/**
 * Works on nullable results and treats a null response as failed; a non-null receiver resolves to
 * the member isFail instead.
 */
fun <T> Result<T>?.isFail() = this == null || !isSuccess()

fun <T> Result<T>?.errorMsg() = this?.msg ?: "请求失败"

@Throws(BizException::class)
fun <T> Result<T>.throwBizExceptionIfFail() {
    if (code < 0) {
        throw BizException(msg)
    }
}

/**
 * Takes a non-blank BizException message first, then a non-blank default, then the throwable's own
 * message, and finally a fixed text. For example, IOException("timeout").or("") gives "timeout".
 */
fun Throwable.or(default: String) = let { bizException ->
    val msg = if (bizException is BizException) {
        bizException.message.orEmpty()
    } else {
        ""
    }
    if (msg.isNotBlank()) return@let msg
    if (default.isNotBlank()) return@let default

    val fallback: String? = message ?: localizedMessage
    if (fallback == null) {
        "出错了=。=!!"
    } else {
        fallback
    }
}
