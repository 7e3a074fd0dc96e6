/*
 * Pairs a stored preference with a LiveData so each write through the delegate is also posted to
 * observers. provideDelegate binds the property whose name is the storage key, and the LiveData,
 * built on first access, starts from the stored value.
 */
package app.prefs

import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData

import kotlin.reflect.KProperty

class LiveSharedPref<T>(
        preferences: SharedPreferences,
        defaultValue: Any,
        secure: Boolean) : PrefProperty<T>(preferences, defaultValue, secure) {
    companion object {
        // prefs registered under "app.prefs#<property name>"
        val prefRegistry = mutableMapOf<String, Any>()
    }

    @Suppress("UNCHECKED_CAST")
    internal val notify by lazy { MutableLiveData<Any>().apply { postValue(getValue(null, property)) } }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        super.setValue(thisRef, property, value)
        notify.postValue(value)
    }

    operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): LiveSharedPref<T> {
        this.property = prop
        // A nested delegate default shares this property, and so this key, and is not put in the
        // registry.
        if (defaultValue is LiveSharedPref<*>) {
            defaultValue.property = this.property
        } else {
            val key = "app.prefs#${property.name}"
            prefRegistry[key] = this
        }
        return this
    }
}
