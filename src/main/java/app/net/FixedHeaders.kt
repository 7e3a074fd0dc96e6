/*
 * Data holder for a header map that HeaderRulesInterceptor applies unconditionally.
 */
package app.net

data class FixedHeaders(val headers : Map<*,*>) {
    override fun toString(): String = "FixOp(headers=$headers)"
}
