/*
 * Writes each received string into the drop-down preference's summary; a mode outside 0..3 throws
 * instead.
 */
package unnamed

import me.velraren.awsl.ui.AwslDropDownPreference

class DropDownSummaryUpdater(val mode: Int, val preference: AwslDropDownPreference) : (String) -> Unit {
  override operator fun invoke(summary: String) {
    if (mode !in 0..3) throw NullPointerException()
    preference.summary = summary
  }
}
