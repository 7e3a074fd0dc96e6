/*
 * Forwards to LiveData.observe, so the observer gets values only while the owner is active.
 */
package lib.util.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
