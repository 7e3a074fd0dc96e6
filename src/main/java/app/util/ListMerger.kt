/*
 * Static helpers for a wallpaper app's UI, networking and data layers. The abstract reflection
 * lookups have no bodies here, and the companion's functions need no instance. They cover reusing
 * a single list dialog, caching one GroupViewModel per signed-in user, and loading themed
 * drawables with fallbacks. They also handle HTTP cache work (URL hashing, Vary parsing, strict
 * integer lines), detecting local IP changes, and filtering wallpaper lists by user status, love
 * marks and block lists. The only shared state is appCompatDrawableEnabled and lastLocalIp.
 */
package app.util

import okhttp3.Headers
import okhttp3.HttpUrl
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8
import app.wallpaper3.UserSession
import app.wallpaper3.GroupViewModel
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import api.MarkResult
import me.velraren.awsl.db.dataobj.LoveStatusDO
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.TreeSet
import me.velraren.awsl.app.AwslApp
import me.velraren.awsl.entity.Wallpaper
import me.velraren.dialog.ListDialog

/**
 * Subclasses must supply the four reflection lookups.
 */
abstract class ListMerger {

    abstract fun findAccessorMethod(clazz: Class<*>, field:Field):Method
    abstract fun isAccessible( clazz:Class<*>):Boolean
    abstract fun getFieldNames( clazz:Class<*>):Array<String>
    abstract fun findConstructor(clazz:Class<*>):Constructor<*>

    companion object {
        @JvmStatic
        fun showListDialog(title: String, items: List<String>, fm: FragmentManager): ListDialog {
            // Reusing the fragment tagged "listDialog" keeps repeated calls from stacking dialogs;
            // its existing bundle is kept and only title and items are overwritten.
            var dialog = fm.findFragmentByTag("listDialog") as? ListDialog
            if (dialog == null) dialog = ListDialog()
            var args = dialog.arguments
            if (args == null) args = Bundle()
            args.putString("title", title)
            args.putStringArray("items", items.toTypedArray())
            dialog.arguments = args
            // An attached dialog already exists, so it is refreshed to read the new arguments and
            // then made visible through a transaction that may commit after state is saved.
            if (dialog.isAdded) {
                dialog.refresh()
            }
            if (!dialog.isAdded) {
                dialog.show(fm, "listDialog")
            } else {
                fm.beginTransaction().show(dialog).commitAllowingStateLoss()
            }
            return dialog
        }

        @JvmStatic
        fun getCurrentRepository(): GroupViewModel? {
            return UserSession.userLiveData.value?.let {
                GroupViewModel.instances[it.id]
                        ?: GroupViewModel(it).also { instance ->
                            GroupViewModel.instances[it.id] = instance
                        }
            }
        }

        // Volatile so that turning it off after NoClassDefFoundError is seen by every thread.
        @JvmField
        @Volatile
        var appCompatDrawableEnabled = true

        @JvmStatic
        fun loadDrawable(context: Context, resolveContext: Context, resId: Int, theme: Resources.Theme?): Drawable? {
            try {
                if (appCompatDrawableEnabled) {
                    return loadDrawableWithTheme(resolveContext, resId, theme)
                }
            } catch (e: NoClassDefFoundError) {
                appCompatDrawableEnabled = false
            } catch (e: IllegalStateException) {
                if (context.packageName == resolveContext.packageName) {
                    throw e
                }
                // Resources of another package fall back to ContextCompat#getDrawable().
                return ContextCompat.getDrawable(resolveContext, resId)
            } catch (e: Resources.NotFoundException) {
                // Falls through to the plain resources lookup below.
            }
            return ResourcesCompat.getDrawable(resolveContext.resources, resId,
                    theme ?: resolveContext.theme)
        }


            @JvmStatic
            fun loadDrawableWithTheme(context: Context, resId: Int, theme: Resources.Theme?): Drawable? {
                var context = context
                if (theme != null) {
                    val wrapper = ContextThemeWrapper(context, theme)
                    wrapper.applyOverrideConfiguration(theme.resources.configuration)
                    context = wrapper
                }
                return AppCompatResources.getDrawable(context, resId)
            }


        @JvmStatic
        fun urlCacheKey(url: HttpUrl): String {
            return url.toString().encodeUtf8().md5().hex()
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        @JvmStatic
        fun hasLocalIpChanged(): Boolean {
            synchronized(ListMerger::class.java) {
                val localIp = getLocalIpAddress()
                if (localIp == lastLocalIp) {
                    return false
                } else lastLocalIp = localIp
            }
            return true
        }



            @JvmField
            var lastLocalIp:String = ""

            @JvmStatic
            fun getLocalIpAddress(): String {
                val ds: DatagramSocket
                try {
                    //默认构造函数，系统自动绑定ip和端口
                    ds = DatagramSocket()
                    val address: InetAddress = InetAddress.getByName("114.114.114.114")
                    ds.connect(address, 53)
                } catch (e: IOException) {
                    e.printStackTrace()
                    return ""
                }
                val localAddress = ds.localAddress
                ds.close()
                return localAddress.hostAddress
            }

        @JvmStatic
        fun <T> LiveData<T>.observeLiveData(owner: LifecycleOwner, block: (T) -> Unit) {
            this.observe(owner, Observer<T> {
                it?.run {
                    block(it)
                }
            })
        }

        @JvmStatic
        fun varyHeaderNames(responseHeaders: Headers): Set<String> {
            var result: TreeSet<String>? = null
            var i = 0
            val size = responseHeaders.size
            while (i < size) {
                if ("Vary".equals(responseHeaders.name(i), ignoreCase = true)) {
                    val value = responseHeaders.value(i)
                    if (result == null) {
                        result = TreeSet(String.CASE_INSENSITIVE_ORDER)
                    }
                    for (varyField in value.split(',')) result.add(varyField.trim())
                }
                ++i
            }
            return result ?: emptySet()
        }

        @JvmStatic
        fun readDecimalInt(source: BufferedSource): Int {
            try {
                val result = source.readDecimalLong()
                val line = source.readUtf8LineStrict(Long.MAX_VALUE)
                if (result < 0 || result > Integer.MAX_VALUE || line.length > 0) {
                    throw IOException("expected an int but was \"" + result + line + "\"")
                }
                return result.toInt()
            } catch (e: NumberFormatException) {
                throw IOException(e.message)
            }
        }

        @JvmStatic
        suspend fun List<Wallpaper>.filterUnseen() = this.run {
            getCurrentRepository()?.let { repo ->
                filter {
                    !repo.fetchLoveStatus(it.id, true)
                }
            } ?: this
        }

        @JvmStatic
        fun List<Wallpaper>.filterWallpapers(blockedAuthors: List<String>?): List<Wallpaper> {
            val gameWalls =
                    if (UserSession.isRealUser) this else filter { !it.isR16 }
            val block = blockedAuthors?.joinToString(separator = ",") { it }
            val blockSet = blockedAuthors.orEmpty().toSet()
            return if (block.isNullOrBlank())
                gameWalls
            else gameWalls.filter {
                (it.author.isBlank() || !blockSet.contains(it.author)) &&
                        (it.comic.isBlank() || !blockSet.contains(it.comic)) &&
                        it.tags.firstOrNull { tag ->
                            tag.isNotBlank() && blockSet.contains(tag)
                        } == null
            }
        }

        @JvmStatic
        fun MarkResult.toPair(): LoveStatusDO {
            return LoveStatusDO(wid, marked)
        }
        @JvmStatic
        fun getAppContext(): Context = AwslApp.instance
    }
}
