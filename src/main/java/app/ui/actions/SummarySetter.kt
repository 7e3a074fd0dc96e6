/*
 * Copies the value just chosen in a dropdown preference into that preference's summary. Every case
 * index, including unknown ones, performs the same assignment, so the index does not change the
 * result.
 */
package app.ui.actions

import me.velraren.awsl.ui.AwslDropDownPreference

class SummarySetter(val preference: AwslDropDownPreference, val caseIndex: Int) : (String) -> Unit {
    override fun invoke(afterSetValue: String) {
        when (caseIndex) {
            0 -> {
                preference.summary = afterSetValue
            }
            1 -> {
                preference.summary = afterSetValue
            }
            2 -> {
                preference.summary = afterSetValue
            }
            else -> {
                preference.summary = afterSetValue
            }
        }
    }
}
