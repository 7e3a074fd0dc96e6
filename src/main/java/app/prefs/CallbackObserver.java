/*
 * Observer that hands each non-null change to a Kotlin function.
 */
package app.prefs;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class CallbackObserver implements Observer {

    public final Function1 callback;

    public CallbackObserver(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null change is dropped and never reaches the callback.
        if (obj != null) {
            this.callback.invoke(obj);
        }
    }
}
