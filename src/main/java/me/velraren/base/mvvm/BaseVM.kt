/*
 * View-model base that funnels every mirror LiveData into one mediator, so a screen can observe a
 * single stream. It also collects Rx disposables, which are disposed when the view model is
 * cleared. Mirrors are either plain mutable LiveData or mediators copying another source.
 */
package me.velraren.base.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import io.reactivex.internal.disposables.DisposableContainer

open class BaseVM : ViewModel(), DisposableContainer {
    val disposables = CompositeDisposable()

    // every mirror forwards its values into this mediator
    val mediator = MediatorLiveData<Any>()
    /**
     * These mirrors must stay below mediator, because createMirror registers with it during
     * construction and initializers run in declaration order.
     */
    val loadingData = createMirror<Any>(null)
    val mirrorData = createMirror<Any>(null)
    // messages (errors, login or pro prompts) the screens show and route
    val messageData = createMirror<String>(null)

    private val messages = mutableMapOf<Any, Function1<*, Unit>>()

    fun <T : Any> createMirror(source: LiveData<T>?): MutableLiveData<T> {
        val mirror = if (source == null) {
            MutableLiveData<T>()
        } else {
            // Copies each value of the source into this mirror, which in turn forwards it to the
            // mediator.
            MediatorLiveData<T>().also { med ->
                med.addSource(source) { result -> med.value = result }
            }
        }

        mirror.redirectTo(mediator)
        return mirror
    }

    fun postMessage(msg: String, cancelable: Boolean) {
        var message: String = msg
        if (cancelable) {
            // Appends a marker, so "Retry" becomes "Retry#cancelable#".
            message = "$message#cancelable#"
        }

        // Posts to the mediator directly, skipping every mirror. postValue lets callers use any
        // thread, and the value arrives on the main thread.
        mediator.postValue(message)
    }

    final override fun add(d: Disposable): Boolean {
        return disposables.add(d)
    }

    final override fun remove(d: Disposable): Boolean {
        return disposables.remove(d)
    }

    final override fun delete(d: Disposable): Boolean {
        return disposables.delete(d)
    }


    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    companion object {
        fun <T : Any> MutableLiveData<T>.redirectTo(target: MediatorLiveData<Any>) {
            target.addSource(this) { result -> target.value = result }
        }
    }
}
