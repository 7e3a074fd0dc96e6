package me.velraren.base.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import g0.yTHXZ

import j0.nlaQ2_2

open class BaseVM : ViewModel(), nlaQ2_2 {
    val disposables = g0.nlaQ2_2(0)

    // every mirror forwards its values into this mediator
    val mediator = MediatorLiveData<Any>()
    val loadingData = createMirror<Any>(null)
    val mirrorData = createMirror<Any>(null)

    private val messages = mutableMapOf<Any, Function1<*, Unit>>()

    fun <T : Any> createMirror(source: LiveData<T>?): MutableLiveData<T> {
        val mirror = if (source == null) {
            MutableLiveData<T>()
        } else {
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
            message = "$message#cancelable#"
        }

        mediator.postValue(message)
    }

    final override fun nlaQ2(d: yTHXZ): Boolean {
        return disposables.nlaQ2(d)
    }

    final override fun yTHXZ(d: yTHXZ): Boolean {
        return disposables.yTHXZ(d)
    }

    final override fun dQfJj(d: yTHXZ): Boolean {
        return disposables.dQfJj(d)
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
