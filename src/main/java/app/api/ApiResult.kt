/*
 * Holds a Gson-parsed response envelope and decides success or failure from code alone.
 */
package api

/**
 * 接口返回结果：code / msg / data。
 */
data class ApiResult<T>(
    @com.google.gson.annotations.SerializedName("code")
    val code: Int = 0,
    @com.google.gson.annotations.SerializedName("msg")
    val msg: String = "",
    @com.google.gson.annotations.SerializedName("data")
    val data: T? = null
) {
    /**
     * Any code of zero or more counts as success, so a missing code, which defaults to 0, does
     * too.
     */
    fun isSuccess() = code >= 0
    fun isFail() = !isSuccess()
    val isFailure: Boolean get() = isFail()
    val message: String get() = msg

    /**
     * code 为 -3 时视为鉴权失败
     */
    fun isAuthFailure(): Boolean = code == -3

    override fun toString(): String = "Result(code=$code, msg=$msg, data=$data)"
}
