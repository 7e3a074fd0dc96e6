/*
 * A view-less fragment, attached to a FragmentActivity under a fixed tag, that receives activity
 * results and resumes a suspended caller. getInstance reuses or adds the fragment and sets its
 * callback. onActivityResult treats that callback as a SuspendResultCallback and resumes its
 * continuation only when the request codes match.
 */
package me.velraren.onactivityresult

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.result.ActivityResult
import app.result.ActivityResultCallback
import app.result.SuspendResultCallback

import kotlin.coroutines.resume

/**
 * care activity result in fragment
 */
class OnActivityResultFragment : Fragment() {

    private var requestCounter = 0
    lateinit var callback: ActivityResultCallback<*>
    private var cache: HashMap<*, *>? = null

    companion object {

        @JvmStatic
        fun getInstance(host: FragmentActivity, callback: ActivityResultCallback<*>): OnActivityResultFragment {
            val fragmentManager = host.supportFragmentManager
            var cFragment: OnActivityResultFragment? = fragmentManager.findFragmentByTag("OnActivityResultFragment") as? OnActivityResultFragment
            if (cFragment == null) {
                cFragment = OnActivityResultFragment()
                // commitNow makes the fragment findable by tag at once, so a second call reuses it
                // instead of adding a duplicate.
                fragmentManager.beginTransaction().add(cFragment, "OnActivityResultFragment").commitNowAllowingStateLoss()
            }
            cFragment.callback = callback
            return cFragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = ActivityResult(requestCode, resultCode, data)
        // Results that arrive before getInstance has set a callback are dropped.
        if (!::callback.isInitialized) return
        val cb = callback as SuspendResultCallback
        if (cb.requestCode == result.requestCode) {
            cb.continuation.resume(result)
        } else {
            StringBuilder("request code not match! expect: ")
                    .append(cb.requestCode)
                    .append(", but: ")
                    .append(result)
                    .toString()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    fun clearCache() {
        cache?.clear()
    }

    fun nextRequestCode(): Int {
        // Codes start at 1 and are kept per fragment instance, so they start over if the fragment
        // is recreated.
        requestCounter++
        return requestCounter
    }
}
