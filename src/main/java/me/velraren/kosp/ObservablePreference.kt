/*
 * Stored preference delegate mirrored into LiveData: provideDelegate records and registers the
 * property, setValue writes then posts, and notify starts from the stored value.
 */
package me.velraren.kosp

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import kotlin.reflect.KProperty

class ObservablePreference<T : Any?>(
    prefFileName: String, sp: SharedPreferences,
    name: String, initValue: T, encrypt: Boolean = false
) : Preference<T>(prefFileName, sp, name, initValue, encrypt) {

    /**
     * Seeded lazily by reading through property, so it relies on provideDelegate having run first.
     */
    internal val notify by lazy {
        MutableLiveData<T>().apply { postValue(getValue(null, property)) }
    }

    operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): ObservablePreference<T> {
        property = prop
        // A nested preference shares the property; only top-level ones are registered for observing
        when (default) {
            is ObservablePreference<*> -> {
                (default as ObservablePreference<*>).property = property
            }
            else -> {
                // Key is file, '#', property name, e.g. settings#theme; a repeat key replaces the
                // earlier entry.
                preferenceMap["$prefFileName#${prop.name}"] = this
            }
        }

        return this
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        super.setValue(thisRef, property, value)
        // postValue delivers on the main thread later, so quick successive writes may reach
        // observers only once.
        notify.postValue(value)
    }

    companion object {
        internal val preferenceMap = mutableMapOf<String, ObservablePreference<*>>()
    }
}
