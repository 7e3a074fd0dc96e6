/*
 * Lists the automatic change choices: off, by hours or by days.
 */
package me.velraren.awsl.ui.settings

enum class AutoChangeType {
    None, ByHours, ByDays
}
