/*
 * Lets callers observe a preference through a bound reference such as prefs::theme, using the key
 * registered in provideDelegate.
 */
package me.velraren.kosp

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.CallableReference
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
fun <T> KProperty<T?>.toLiveData(): MutableLiveData<T>? {
    // Unbound references or receivers other than KoSharePrefs give null.
    return (((this as? CallableReference)?.boundReceiver as? KoSharePrefs)
        ?.prefName?.let {
            ObservablePreference.preferenceMap["$it#${this@toLiveData.name}"]
        }?.notify) as? MutableLiveData<T>
}

inline fun <T> KProperty<T?>.observe(owner: LifecycleOwner, crossinline block: (T) -> Unit) {
    toLiveData()?.observe(owner, Observer {
        // Null values are skipped.
        it?.let(block)
    })
}
