/*
 * Backs a delegated property with storage keyed by the property name: plain SharedPreferences
 * normally, or Hawk under a derived key when secure is set. Reads pick the typed getter from the
 * default value's runtime type, while writes pick the setter from the value's own type and commit
 * at once.
 */
package app.prefs

import android.content.SharedPreferences
import android.util.Base64
import com.orhanobut.hawk.Hawk

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
abstract class PrefProperty<T>(
        internal val preferences: SharedPreferences,
        internal val defaultValue: Any,
        internal val secure: Boolean) : ReadWriteProperty<Any?, T> {
    /**
     * Set on each read or write; prefKey fails until one of them, or a subclass, has assigned it.
     */
    internal lateinit var property: KProperty<*>

    final override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        this.property = property
        if (secure) {
            // secure keys: every UTF-8 byte shifted by 9, then URL-safe Base64 without wrapping
            val hashedKey = Base64.encodeToString(
                    prefKey.toByteArray(Charsets.UTF_8).map { (it + 9).toByte() }.toByteArray(),
                    Base64.NO_WRAP or Base64.URL_SAFE)
            // A key Hawk does not hold yields null, so the default is returned.
            return (Hawk.get<Any>(hashedKey) ?: defaultValue) as T
        }
        // For example, a default of 0 is an Int, so getInt is used with 0 as the fallback.
        return (when (defaultValue) {
            is Int -> preferences.getInt(prefKey, defaultValue)
            is Long -> preferences.getLong(prefKey, defaultValue)
            is Float -> preferences.getFloat(prefKey, defaultValue)
            is Boolean -> preferences.getBoolean(prefKey, defaultValue)
            is String -> preferences.getString(prefKey, defaultValue)
            is PrefProperty<*> -> {
                // A delegate default is handed this property and returned itself rather than a
                // stored value.
                defaultValue.property = this.property
                defaultValue
            }
            else -> throw UnsupportedOperationException("can't save this type into share preferences")
        }) as T

    }

    internal val prefKey
        get() = property.name

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.property = property
        if (secure) {
            // secure keys: every UTF-8 byte shifted by 9, then URL-safe Base64 without wrapping
            val hashedKey = Base64.encodeToString(
                    prefKey.toByteArray(Charsets.UTF_8).map { (it + 9).toByte() }.toByteArray(),
                    Base64.NO_WRAP or Base64.URL_SAFE)
            Hawk.put(hashedKey, value)
            return
        }
        with(preferences.edit()) {
            val prefKey = this@PrefProperty.prefKey
            // Writes go by the value's type, not the default's; any other type throws.
            when (value) {
                is Int -> putInt(prefKey, value)
                is Long -> putLong(prefKey, value)
                is Float -> putFloat(prefKey, value)
                is Boolean -> putBoolean(prefKey, value)
                is String -> putString(prefKey, value)
                else -> throw UnsupportedOperationException("can't save this type into share preferences")
            }
            // commit writes synchronously; its boolean result is not checked.
            commit()
        }
    }
}
