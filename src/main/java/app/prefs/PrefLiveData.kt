/*
 * Finds a property's LiveSharedPref in the registry under the key app.prefs#name. Only the
 * property's name picks the entry, not the object that owns it.
 */
package app.prefs

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import kotlin.reflect.KProperty

/**
 * The LiveData behind a preference of a PrefStore, e.g. settings::blurR16; null for a property that
 * is not a registered LiveSharedPref.
 */
@Suppress("UNCHECKED_CAST")
fun <T> KProperty<T>.toLiveData(): MutableLiveData<T>? =
    (LiveSharedPref.prefRegistry["app.prefs#$name"] as? LiveSharedPref<*>)?.notify as? MutableLiveData<T>

/**
 * Calls block with every non-null value of the preference while owner is alive.
 */
fun <T> KProperty<T>.observe(owner: LifecycleOwner, block: (T) -> Unit) {
    // If the property is not registered, toLiveData is null and nothing is observed, with no
    // error.
    toLiveData()?.observe(owner, CallbackObserver(block))
}

/**
 * Sets the value directly on the main thread, posts it from any other thread.
 */
fun <T> MutableLiveData<T>.setOrPost(value: T) {
    // postValue delivers later on the main thread, and when several posts come before delivery
    // only the last value arrives.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.value = value
    } else {
        postValue(value)
    }
}
