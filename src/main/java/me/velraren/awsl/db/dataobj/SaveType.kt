/*
 * Kinds of save; their ordinals fill save_history's saveType column.
 */
package me.velraren.awsl.db.dataobj

enum class SaveType {
    ORIGIN,
    CURRENT
}
