/*
 * Small static entry points that share no state; each simply forwards to a platform or library
 * call. JvmStatic lets Java code call them without going through the INSTANCE field.
 */
package app.core.util

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.runtime.Composable
import com.umeng.analytics.MobclickAgent
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import me.velraren.awsl.ui.components.AwslAppBar

/**
 * Static helpers R8 merged into one class: screen size, Rx error routing, file opening and the
 * set-wallpaper event, and the screens' title bar.
 */
object ErrorLogger {

    /** Width of the display in pixels. */
    @JvmStatic
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Real height of the display in pixels, system bars included. */
    @JvmStatic
    fun screenHeight(context: Context): Int {
        // Height comes from the real display metrics, while screenWidth reads resource metrics, so
        // the two helpers do not measure the same way.
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
        return metrics.heightPixels
    }

    /** Hands an error nobody handled to RxJava's global error handler. */
    @JvmStatic
    fun onError(error: Throwable) = RxJavaPlugins.onError(error)

    /** The app bar with title and a back button (Java callers pass the Composer and flags). */
    @JvmStatic
    @Composable
    fun titleBar(context: Context, title: String) = context.AwslAppBar(title)

    /**
     * The caller owns the returned stream and must close it. A missing file throws
     * FileNotFoundException.
     */
    @JvmStatic
    fun openFile(file: File): InputStream = FileInputStream(file)

    /** Reports a wallpaper set from activity to the analytics service. */
    @JvmStatic
    fun report(activity: Activity) = MobclickAgent.onEventObject(activity, "set_wallpaper", mapOf())
}
