package androidx.compose.ui.platform

import me.velraren.awsl.ui.main.MainActivity

public class `BrateBex_2`(
    @JvmField public val H3NnV: Any,
    @JvmField public val wfieo: Int,
) : Runnable {
    // wfieo picks the deferred action; H3NnV is the object it runs on
    override fun run() {
        when (wfieo) {
            0 -> {
                AndroidComposeViewAccessibilityDelegateCompat.nlaQ2((H3NnV as AndroidComposeViewAccessibilityDelegateCompat))
            }
            else -> {
                // Any wfieo other than 0 lands here, so H3NnV must be a MainActivity or the cast
                // throws.
                val self = (H3NnV as MainActivity)
                self.refresh(true)
            }
        }
    }
}
