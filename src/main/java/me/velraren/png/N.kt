/*
 * Declares one native function, z, whose library is loaded when N's companion is first
 * initialized.
 */
package me.velraren.png

import android.content.Context

class N {
    companion object {
        external fun z(context: Context, appId: String?, serverUrl: String?)
        init {
            System.loadLibrary("libpng")
        }
    }
}
