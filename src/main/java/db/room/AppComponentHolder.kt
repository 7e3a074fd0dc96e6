/*
 * database() and component() hand out the same instance. lazy's default synchronized mode builds
 * it at most once, even under concurrent first calls.
 */
package db.room

import me.velraren.awsl.db.AppDb

/**
 * Holds the single AppDb ("app.db"), built on first use by CacheFactory(0).
 */
object AppComponentHolder {
    private val appDb: AppDb by lazy { CacheFactory(0)() as AppDb }

    @JvmStatic
    fun database(): AppDb = appDb

    @JvmStatic
    fun component(): AppDb = appDb
}
