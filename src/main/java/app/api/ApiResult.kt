package api

/**
 * 接口返回结果：code / msg / data。
 */
data class ApiResult<T>(
    @z.yTHXZ("code")
    val code: Int = 0,
    @z.yTHXZ("msg")
    val msg: String = "",
    @z.yTHXZ("data")
    val data: T? = null
) {
    fun isSuccess() = code >= 0
    fun isFail() = !isSuccess()

    /**
     * code 为 -3 时视为鉴权失败
     */
    fun isAuthFailure(): Boolean = code == -3

    override fun toString(): String = "Result(code=$code, msg=$msg, data=$data)"
}
