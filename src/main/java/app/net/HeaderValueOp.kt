/*
 * Pairs a header-name predicate with an op that produces that header's value.
 */
package app.net

class HeaderValueOp(
    val predicate: (Any?) -> Any?,
    val op: (Any?, Any?) -> Any?
)
