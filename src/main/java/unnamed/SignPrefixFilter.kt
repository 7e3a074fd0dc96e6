/*
 * Tests whether the given string is a prefix of one fixed header string; both modes behave the
 * same.
 */
package unnamed

class SignPrefixFilter(val mode: Int) : (String) -> Boolean {
  override fun invoke(s: String): Boolean {
    if (mode != 0 && mode != 1) throw NullPointerException()
    return "sign: <Header Stub>".startsWith(s)
  }

  companion object {
    @JvmField val instanceZero = SignPrefixFilter(0)
    @JvmField val instanceOne = SignPrefixFilter(1)
  }
}
