/*
 * Holds a title and description pair as one immutable value.
 */
package app.model

data class ProFn(
  val title: String,
  val desc: String,
)
