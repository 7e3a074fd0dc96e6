/*
 * Filters wallpaper lists: one pass drops items hidden from the current user or matched by block
 * keywords, the other drops items the love data source reports as marked.
 */
package me.velraren.awsl.utils

import me.velraren.awsl.db.dataobj.BlockDO
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.repo.LoveRepo
import me.velraren.awsl.repo.UserCenter

fun List<Wallpaper>.filterNotBlock(blockList: List<BlockDO>?): List<Wallpaper> {
    // Unless isMyUser holds, items with isR16 set are removed first.
    val safeList = if (!UserCenter.isMyUser()) {
        this.filter { !it.isR16 }
    } else {
        this
    }
    val result: MutableList<Wallpaper> = mutableListOf()
    val k = blockList?.joinToString(",") {
        it.keyword
    }
    val keys = blockList.orEmpty().map { it.keyword }.toSet()
    // A null block list, or keywords that join to blank text, skips keyword matching.
    if (k.isNullOrBlank()) {
        return safeList
    }

    // An item is dropped when its non-blank author, comic or any tag equals a keyword exactly, for
    // example tags [dog, cat] with keyword cat.
    for (item in safeList) {
        if ((item.author.isNotBlank() && keys.contains(item.author))
                || (item.comic.isNotBlank() && keys.contains(item.comic))) {
            continue
        }
        val matchResult = item.tags.map { x -> if (x.isNotBlank() && keys.contains(x)) x else null }
                .find { it != null }
        if (matchResult == null) {
            result.add(item)
        }
    }
    return result
}

suspend fun List<Wallpaper>.filterNotLove(network: Boolean): List<Wallpaper> {
    // Without a love data source, the list is returned unchanged.
    val loveDataSource = LoveRepo.get()?.let { it } ?: return this
    val result: MutableList<Wallpaper> = mutableListOf()
    for (item in this) {
        // Each item is checked once, in order; only unmarked items are kept.
        if (!loveDataSource.isMarked(item.id, true, network)) {
            result.add(item)
        }
    }
    return result
}
