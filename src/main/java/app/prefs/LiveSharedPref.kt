package app.prefs

import common.OriginLongClickListener
import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData

import kotlin.reflect.KProperty

class LiveSharedPref(
        preferences: SharedPreferences,
        defaultValue: Any,
        secure: Boolean) : PrefProperty(preferences, defaultValue, secure) {
    companion object {
        // prefs registered under "app.prefs#<property name>"
        val prefRegistry = mutableMapOf<String, Any>()
    }

    /**
     * notify is built on first use, so only properties that are set or observed create their
     * LiveData.
     */
    @Suppress("UNCHECKED_CAST")
    internal val notify by lazy(OriginLongClickListener(this, 3) as () -> MutableLiveData<Any>)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any) {
        super.setValue(thisRef, property, value)
        // postValue runs after the store write, so observers never see a value that was not saved.
        // Several quick sets may reach observers as only the last one.
        notify.postValue(value)
    }

    internal fun setProperty(prop: KProperty<*>) {
        this.property = prop
        // A wrapped LiveSharedPref shares this key and is not registered itself, so the registry
        // keeps one entry per property name.
        if (defaultValue is LiveSharedPref) {
            defaultValue.property = this.property
        } else {
            val key = "app.prefs#${property.name}"
            prefRegistry[key] = this
        }
    }
}
