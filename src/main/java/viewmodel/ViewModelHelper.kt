/*
 * Lazily creates view models for screens and wires them to views. lazyViewModel takes the model
 * from the activity's ViewModelProvider, so a fragment and its activity share one instance, and
 * binds BaseVM models on first access. bind turns the strings a model posts into mask or toast
 * calls. bindTo and bindConverted keep an EditText and a LiveData value in step both ways,
 * observing only while the field is attached.
 */
package viewmodel

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cache.ProgressDialog
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import me.velraren.base.mvvm.BaseVM

/**
 * View models of the screens: a fragment shares its activity's instance, and every BaseVM is bound
 * to the screen's messages on first access.
 */
object ViewModelHelper {

    fun <T : ViewModel> lazyViewModel(owner: LifecycleOwner, modelClass: KClass<T>): Lazy<T> = lazy {
        // A non-Fragment owner that is not a FragmentActivity fails with ClassCastException. A
        // fragment whose context is not a FragmentActivity, including one not yet attached,
        // throws.
        val activity = when (owner) {
            is Fragment -> owner.context as? FragmentActivity ?: throw IllegalArgumentException("need activity")
            else -> owner as FragmentActivity
        }
        val model = ViewModelProvider(activity).get(modelClass.java)
        if (model is BaseVM) {
            // Bound to the owner rather than the activity, so a fragment's observer ends with its
            // lifecycle; every lazy created for another owner adds its own observer.
            bind(owner, model)
        }
        model
    }

    fun <T : ViewModel> viewModelLazy(owner: LifecycleOwner, modelClass: KClass<T>): Lazy<T> = lazyViewModel(owner, modelClass)

    fun <T : ViewModel> viewModels(owner: LifecycleOwner, modelClass: KClass<T>): Lazy<T> = lazyViewModel(owner, modelClass)

    /**
     * Shows what the model posts to its mediator: a message ending in "#cancelable#" (postMessage)
     * as a cancelable progress mask, an empty one dismisses the mask, any other text is a toast.
     */
    fun bind(owner: LifecycleOwner, model: BaseVM) {
        // Returns without observing when no activity can be found, such as for a detached
        // fragment.
        val activity = (owner as? Fragment)?.activity ?: owner as? FragmentActivity ?: return
        model.mediator.observe(owner, Observer { value ->
            val message = value as? String ?: return@Observer
            when {
                // Checked before the empty case, so a bare "#cancelable#" shows a mask with empty
                // text instead of dismissing.
                message.endsWith("#cancelable#") -> ProgressDialog.show(activity, message.removeSuffix("#cancelable#"), true)
                message.isEmpty() -> ProgressDialog.dismiss(activity)
                else -> {
                    // Any plain message also ends an open mask before the toast.
                    ProgressDialog.dismiss(activity)
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Two-way binding of an EditText to a String property of the value held by data.
     */
    fun <T> bindTo(editText: EditText, data: MutableLiveData<T>, property: KMutableProperty1<T, String>) {
        bindConverted(editText, data, { target: T, text: String -> property.set(target, text) }, { target: T -> property.get(target) })
    }

    /**
     * Two-way binding through a setter (value, text) and a getter (value) -> text.
     */
    fun <T> bindConverted(editText: EditText, data: MutableLiveData<T>, setter: (T, String) -> Any?, getter: (T) -> Any?) {
        val observer = Observer<T> { value ->
            val text = value?.let { getter(it)?.toString() } ?: ""
            // Skips identical text, since setText would fire the watcher and run the setter again.
            if (editText.text.toString() != text) {
                editText.setText(text)
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Edits made while data holds null are dropped.
                val value = data.value ?: return
                // Through bindTo this changes the held object in place; data is not set again, so
                // its observers do not hear of typed text.
                setter(value, s?.toString() ?: "")
            }
        })
        // observeForever ignores lifecycles, so attach and detach add and remove the observer by
        // hand.
        editText.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = data.observeForever(observer)
            override fun onViewDetachedFromWindow(v: View) = data.removeObserver(observer)
        })
        // A field that is already attached gets no attach callback, so it starts observing here.
        if (editText.isAttachedToWindow) {
            data.observeForever(observer)
        }
    }
}

fun <T : ViewModel> LifecycleOwner.lazyViewModel(modelClass: KClass<T>): Lazy<T> = ViewModelHelper.lazyViewModel(this, modelClass)

inline fun <reified T : ViewModel> LifecycleOwner.lazyViewModel(): Lazy<T> = ViewModelHelper.lazyViewModel(this, T::class)
