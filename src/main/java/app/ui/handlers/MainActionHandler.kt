/*
 * Serves four main-screen callbacks chosen by mode, each casting its argument to the type its
 * branch expects: an Int, a Wallpaper, a Boolean or a VersionInfo. An argument of the wrong type
 * for the mode throws ClassCastException.
 */
package app.ui.handlers

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.ui.main.MainActivity
import me.velraren.awsl.ui.main.UpdateDialog
import app.settings.SettingsStore
import app.model.VersionInfo

class MainActionHandler constructor(private val activity: MainActivity, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // mode selects which of the main screen's callbacks this instance serves
        when (mode) {
            0 -> {
                val p1: Int = p1 as Int
                MainActivity.DEFAULT_SCROLL_MODE
                // A nonzero value starts WorkerCountdownCoroutine, and launchWhenResumed holds it
                // until the activity is resumed; zero does nothing.
                if (p1 != 0) {
                    activity.lifecycleScope.launchWhenResumed {
                        WorkerCountdownCoroutine(activity).invoke(this)
                    }
                }
            }
            1 -> {
                val p1: Wallpaper = p1 as Wallpaper
                MainActivity.DEFAULT_SCROLL_MODE
                with(activity.viewModel) {
                    // wallpapers.value!! throws if the view model's wallpaper list has not been
                    // set yet.
                    WallpaperTagDialog.showTagDialog(
                        activity,
                        wallpapers.value!!,
                        p1
                    )
                }
            }
            2 -> {
                val p1: Boolean = p1 as Boolean
                with(activity.adapter) {
                    showTags = p1
                    // notifyDataSetChanged rebinds every row, so the new showTags value also
                    // reaches rows already on screen.
                    notifyDataSetChanged()
                }
            }
            else -> {
                val p1: VersionInfo = p1 as VersionInfo
                MainActivity.DEFAULT_SCROLL_MODE
                // The update dialog appears only when the code is above 102 and the name differs
                // from the ignored version in settings. For example, code 103 whose name equals
                // ignoreVersion shows nothing.
                if (p1.code > 102 && p1.name != SettingsStore.instance.ignoreVersion) {
                    Bundle().run {
                        putParcelable("extra.version", p1)
                        // The Bundle holding the version under "extra.version" becomes the
                        // dialog's arguments, and the dialog is shown with the tag "update".
                        UpdateDialog().apply {
                            arguments = this@run
                        }.show(activity.supportFragmentManager, "update")
                    }
                }
            }
        }
    }
}
