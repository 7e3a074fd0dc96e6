package db.room

import androidx.room.Room
import me.velraren.awsl.app.AwslApp
import me.velraren.awsl.db.AppDb
import me.velraren.awsl.db.MIGRATION_1_2
import me.velraren.awsl.db.MIGRATION_2_3

/**
 * Holds the single AppDb ("app.db"), built on first use from the application context.
 */
object AppComponentHolder {
    private val appDb: AppDb by lazy {
        Room.databaseBuilder(AwslApp.instance, AppDb::class.java, "app.db")
            .addMigrations(MIGRATION_1_2).addMigrations(MIGRATION_2_3).build()
    }

    @JvmStatic
    fun database(): AppDb = appDb

    @JvmStatic
    fun component(): AppDb = appDb
}
