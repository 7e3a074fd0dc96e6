package me.velraren.kosp

import android.content.Context
import android.content.SharedPreferences
import com.orhanobut.hawk.Hawk
import com.orhanobut.hawk.HawkBuilder
import com.orhanobut.hawk.NoEncryption

abstract class KoSharePrefs(context: Context, val prefName: String, useEncrypt: Boolean = false) {

    /**
     * SharedPreferences is opened only on first access, so building a subclass does no disk work;
     * the Hawk setup rides on that same first access.
     */
    private val sp by lazy {
        (context.getSharedPreferences(prefName, Context.MODE_PRIVATE)).also {
            if (useEncrypt) {
                // Hawk is initialised globally, so with several encrypted subclasses the one touched
                // last configures it. Hawk 2.0.1 keeps Encryption and SharedPreferencesStorage
                // package-private, so values go through its NoEncryption (set by reflection, as the
                // cast Kotlin emits to that interface fails at run time) and its own storage file.
                Hawk.init(context).also {
                    HawkBuilder::class.java.getMethod("setEncryption", Class.forName("com.orhanobut.hawk.Encryption"))
                        .invoke(it, NoEncryption())
                }.build()
            }
        }
    }

    /**
     * Each factory returns a delegate that is not yet tied to a property; provideDelegate binds it
     * when the delegated property is declared.
     */
    fun int(initValue: Int = 0, name: String = "", encrypt: Boolean = false) =
        ObservablePreference(this@KoSharePrefs.prefName, sp, name, initValue, encrypt)

    fun long(initValue: Long = 0, name: String = "", encrypt: Boolean = false) =
        ObservablePreference(this@KoSharePrefs.prefName, sp, name, initValue, encrypt)

    fun float(initValue: Float = 0f, name: String = "", encrypt: Boolean = false) =
        ObservablePreference(this@KoSharePrefs.prefName, sp, name, initValue, encrypt)

    fun string(default: String = "", name: String = "", encrypt: Boolean = false) =
        ObservablePreference(this@KoSharePrefs.prefName, sp, name, default, encrypt)

    fun boolean(initValue: Boolean = false, name: String = "", encrypt: Boolean = false) =
        ObservablePreference(this@KoSharePrefs.prefName, sp, name, initValue, encrypt)

    /**
     * The returned Preference wraps an ObservablePreference as its default, so only the outer
     * delegate is registered for observing.
     */
    fun <T> preference(
        initValue: T,
        name: String = "",
        separator: String = "_",
        postfixMode: Boolean = false
    ): Preference<ObservablePreference<T>> =
        ObservablePreference(this@KoSharePrefs.prefName, sp, name, initValue).let {
            it.separator = separator
            it.postfixMode = postfixMode
            Preference(this@KoSharePrefs.prefName, sp, it)
        }
}
