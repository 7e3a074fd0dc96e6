package app.prefs

import android.content.Context
import android.content.SharedPreferences

import com.orhanobut.hawk.Hawk
import com.orhanobut.hawk.HawkBuilder
import com.orhanobut.hawk.NoEncryption

abstract class PrefStore(context: Context) {
    /**
     * The store is configured on first access to sp. Every pref reads sp when it is created, so
     * the first pref created triggers it.
     */
    val sp: SharedPreferences by lazy {
        with(context.getSharedPreferences("app.prefs", Context.MODE_PRIVATE)) {
            // Hawk keeps one shared instance; building it here replaces any earlier one. Hawk 2.0.1
            // keeps its Encryption interface package-private, so secure values go through its
            // NoEncryption rather than the keystore; it is set by reflection, as the cast Kotlin
            // emits to that interface fails at run time.
            Hawk.init(context).also {
                HawkBuilder::class.java.getMethod("setEncryption", Class.forName("com.orhanobut.hawk.Encryption"))
                    .invoke(it, NoEncryption())
            }.build()
            this
        }
    }

    fun <T> longPref(defaultValue: Long, encrypted: Boolean = false) =
        LiveSharedPref<T>(sp, defaultValue, encrypted)

    fun <T> stringPref(defaultValue: String = "", encrypted: Boolean = false) =
        LiveSharedPref<T>(sp, defaultValue, encrypted)

    fun <T> booleanPref(defaultValue: Boolean = false, encrypted: Boolean = false) =
        LiveSharedPref<T>(sp, defaultValue, encrypted)

    fun <T> intPref(defaultValue: Int = 0, encrypted: Boolean = false) =
        LiveSharedPref<T>(sp, defaultValue, encrypted)
}
