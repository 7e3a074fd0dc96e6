package app.net

/**
 * Rule whose op returns a map of headers to set on the request.
 */
class PredicateHeaderOp(
    val predicate: (Any?) -> Any?,
    val op: (Any?, Any?) -> Any?)
