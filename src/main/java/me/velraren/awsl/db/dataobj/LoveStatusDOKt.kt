/*
 * Copies a MarkResult's wid and marked flag into a LoveStatusDO row.
 */
package me.velraren.awsl.db.dataobj

import me.velraren.awsl.net.MarkResult

fun MarkResult.toLoveStatus() = LoveStatusDO(wid = wid, marked = marked)
