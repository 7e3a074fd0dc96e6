package me.velraren.kosp

import android.content.SharedPreferences
import com.orhanobut.hawk.Hawk
import kotlin.reflect.KProperty

/**
 * Delegate for one preference of a KoSharePrefs file. The key is name, or the property's name when
 * name is empty; the type of default picks the SharedPreferences getter and setter, and encrypted
 * values go through Hawk. A Preference whose default is another Preference hands that one out.
 */
open class Preference<T>(
    val prefFileName: String,
    val sp: SharedPreferences,
    val name: String,
    val default: T,
    val encrypt: Boolean = false
) {
    constructor(prefFileName: String, sp: SharedPreferences, default: T) : this(prefFileName, sp, "", default)

    lateinit var property: KProperty<*>
    var separator = "_"
    var postfixMode = false

    val key: String
        get() = name.ifEmpty { property.name }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        this.property = property
        if (encrypt) {
            return Hawk.get(key, default)
        }
        return when (default) {
            is Int -> sp.getInt(key, default)
            is Long -> sp.getLong(key, default)
            is Float -> sp.getFloat(key, default)
            is Boolean -> sp.getBoolean(key, default)
            is String -> sp.getString(key, default)
            is Preference<*> -> {
                default.property = property
                default
            }
            else -> throw UnsupportedOperationException("can't read this type from share preferences")
        } as T
    }

    open operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        this.property = property
        if (encrypt) {
            Hawk.put(key, value)
            return
        }
        with(sp.edit()) {
            when (value) {
                null -> remove(key)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                is String -> putString(key, value)
                else -> throw UnsupportedOperationException("can't save this type into share preferences")
            }
            apply()
        }
    }
}
