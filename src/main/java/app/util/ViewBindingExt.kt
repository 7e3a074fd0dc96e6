package app.util

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.util.device.InputDialogFactory

/** The context of the binding's root view. */
fun ViewBinding.contextOf(): Context = root.context

/** True on a MIUI ROM. */
fun isMIUI(): Boolean = InputDialogFactory.isMiui()
