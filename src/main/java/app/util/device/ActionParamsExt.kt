/*
 * Maps the status ordinal to a flag. 0 is disabled and 1 is enabled. 2 is enabled only when no
 * mode option is set and trace is a PendingAction. Any other ordinal throws.
 */
package app.util.device

import ParamsHolder.ActionParams
import action.PendingAction

/** A library extension R8 had merged into InputDialogFactory (its ActionParams/PendingAction are unknown). */
object ActionParamsExt {
    val ActionParams.isActionEnabled: Boolean
        get() = when (status.ordinal) {
            0 -> false
            1 -> true
            2 -> when {
                options.mode != null -> false
                trace !is PendingAction -> false
                else -> true
            }
            else -> throw NoWhenBranchMatchedException()
        }
}
