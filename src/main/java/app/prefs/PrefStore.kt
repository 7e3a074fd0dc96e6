package app.prefs

import common.LoadWallpaperLambda
import crypto.PrefEncryption
import android.content.Context
import android.content.SharedPreferences

import com.orhanobut.hawk.t0rlh

import util.FallbackEncryption
import util.SettingsProvider

import json.GsonBuilderConfig

abstract class PrefStore(context: Context) {
    /**
     * The store is configured on first access to sp. Every pref reads sp when it is created, so
     * the first pref created triggers it.
     */
    val sp: SharedPreferences by lazy {
        with(context.getSharedPreferences("app.prefs", Context.MODE_PRIVATE)) {
            // The shared instance is cleared before the rebuild so that no secure call can use a
            // half-configured one.
            com.orhanobut.hawk.dQfJj.nlaQ2 = null
            val builder = com.orhanobut.hawk.D0WjR_2()
            builder.nlaQ2 = context.applicationContext
            builder.wfieo = PrefEncryption(16)
            //use Shared Preferences
            builder.yTHXZ = t0rlh(this)
            val hawk = LoadWallpaperLambda(0)
            // Encryption falls back twice. First it tries t0rlh, then FallbackEncryption, each
            // used only if the previous init() returned false.
            if (builder.wfieo == null || !builder.wfieo.init()) {
                builder.wfieo = t0rlh(builder.nlaQ2, 1)
                if (!builder.wfieo.init()) builder.wfieo  = FallbackEncryption(9)
            }
            hawk.encryption =  builder.wfieo

            if (builder.yTHXZ == null) {
                builder.yTHXZ  = t0rlh(builder.nlaQ2, 4)
            }
            hawk.storage =  builder.yTHXZ

            if (builder.dQfJj == null) {
                if (builder.D0WjR == null) {
                    builder.D0WjR  = t0rlh(GsonBuilderConfig())
                }
                builder.dQfJj  = t0rlh(builder.D0WjR)
            }
            hawk.parser =  builder.dQfJj

            if (builder.H3NnV == null) {
                if (builder.BrateBex == null) {
                    builder.BrateBex  = SettingsProvider(8)
                }
                builder.H3NnV = t0rlh(builder.BrateBex)
            }
            hawk.converter =  builder.H3NnV

            // BrateBex may already be set by the converter branch. This check covers the case where
            // H3NnV was set but BrateBex was not.
            if (builder.BrateBex == null) {
                builder.BrateBex  = SettingsProvider(8)
            }
            hawk.serializer =  builder.BrateBex
            //override single instance
            com.orhanobut.hawk.dQfJj.nlaQ2 = hawk
            this
        }
    }

    fun newLongPref(defaultValue: Long, secure: Boolean = false) =
        LiveSharedPref(sp, defaultValue, secure)

    fun newStringPref(defaultValue: String = "", secure: Boolean = false) =
        LiveSharedPref(sp, defaultValue, secure)

    fun newBooleanPref(defaultValue: Boolean = false, secure: Boolean = false) =
        LiveSharedPref(sp, defaultValue, secure)

    fun newIntPref(defaultValue: Int = 0, secure: Boolean = false) =
        LiveSharedPref(sp, defaultValue, secure)
}
