package unnamed

import g.a.Ea
import g.a.d.B
import kotlin.coroutines.CoroutineContext

// Mode 1 stores each element's value in the state, mode 0 hands the stored values back in the same order
class ContextElementFold(val mode: Int) : (B, CoroutineContext.Element) -> B {
  override fun invoke(acc: B, element: CoroutineContext.Element): B {
    if (mode != 0) {
      if (mode != 1) throw NullPointerException()
      if (element is Ea<*>) {
        acc.a[acc.b++] = element.a(acc.a())
      }
    } else {
      if (element is Ea<*>) {
        @Suppress("UNCHECKED_CAST")
        (element as Ea<Any?>).a(acc.a(), acc.a[acc.b++])
      }
    }
    return acc
  }

  companion object {
    @JvmField val instanceZero = ContextElementFold(0)
    @JvmField val instanceOne = ContextElementFold(1)
  }
}
