/*
 * Gives preference code generic get/set access to a fixed set of SettingsStore properties,
 * choosing the property by an integer index fixed at construction. get returns the value boxed as
 * Any?, and set casts its argument to that property's type. A caller must therefore pass a String,
 * Boolean, Int or Long that matches the index, or the cast throws ClassCastException.
 */
package app.ui.actions

import app.settings.SettingsStore
import me.velraren.awsl.ui.isFixSize

/** Reads and writes the SettingsStore property selected by [index]. */
class PreferencePropertyReference(var receiver: SettingsStore, val index: Int) {
    /**
     * Several indexes share a property: 4, 5 and 9 all read isFixSize, 6 and 10 both read
     * autoChangeType, and any index outside 0–13 falls back to randomMainSource.
     */
    fun get(): Any? {
        return when (index) {
            0 -> receiver.mainPullDown
            1 -> receiver.loveLongPress
            2 -> receiver.randomMainSource
            3 -> receiver.randomLockSource
            4 -> receiver.isFixSize
            5 -> receiver.isFixSize
            6 -> receiver.autoChangeType
            7 -> receiver.blurR16
            8 -> receiver.drawerSjk
            9 -> receiver.isFixSize
            10 -> receiver.autoChangeType
            11 -> receiver.autoChangeByDays
            12 -> receiver.autoChangeByHours
            13 -> receiver.autoChangeTime
            else -> receiver.randomMainSource
        }
    }

    /**
     * Uses the same mapping as get, so each index writes the property it reads. For example, index
     * 13 needs a Long, and passing a boxed Int 5 fails the cast rather than converting.
     */
    fun set(value: Any) {
        when (index) {
            0 -> receiver.mainPullDown = value as String
            1 -> receiver.loveLongPress = value as String
            2 -> receiver.randomMainSource = value as String
            3 -> receiver.randomLockSource = value as String
            4 -> receiver.isFixSize = value as Boolean
            5 -> receiver.isFixSize = value as Boolean
            6 -> receiver.autoChangeType = value as Int
            7 -> receiver.blurR16 = value as Boolean
            8 -> receiver.drawerSjk = value as Boolean
            9 -> receiver.isFixSize = value as Boolean
            10 -> receiver.autoChangeType = value as Int
            11 -> receiver.autoChangeByDays = value as Int
            12 -> receiver.autoChangeByHours = value as Int
            13 -> receiver.autoChangeTime = value as Long
            else -> receiver.randomMainSource = value as String
        }
    }
}
