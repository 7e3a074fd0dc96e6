/*
 * Once the observed owner is destroyed, removes this activity's entry from
 * CommonDialogSuspender.pendingDialogs.
 */
package me.velraren.ext

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.dialog.CommonDialogSuspender

class ActivityLocalObserver(
        private val owner: LifecycleOwner,
        private val activity: Activity
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            CommonDialogSuspender.pendingDialogs.remove(activity)
            // The observer detaches itself, so the owner's lifecycle no longer holds it or,
            // through it, the activity.
            owner.lifecycle.removeObserver(this)
        }
    }
}
