/*
 * Acts as several Glide-facing pieces at once. Its disk cache never stores anything, so get always
 * misses. Its bitmap pool allocates a new bitmap on every request and frees bitmaps immediately on
 * recycle. Its GIF encoder writes the drawable's source bytes straight to a file, and it also acts
 * as an identity mapper. The type field selects which descriptor class the media setup methods
 * expect and controls toString. The companion starts the wallpaper and search screens by putting
 * the lists in static fields on those activities before launching them. It also binary-searches a
 * newline-separated, sorted suffix list for a rule made of byte labels.
 */
package app.wallpaper4

import com.bumptech.glide.load.engine.cache.DiskCache as Loader

import com.bumptech.glide.load.EncodeStrategy

import com.bumptech.glide.load.engine.cache.DiskCache.Writer as DiskWriter

import androidx.arch.core.util.Function as Mapper

import com.bumptech.glide.load.Key as CacheKey
import com.bumptech.glide.load.Options as EncodeOptions
import com.bumptech.glide.load.ResourceEncoder as FlipEffect

import app.bitmap.BitmapPool

import com.bumptech.glide.load.engine.Resource as StateCallback


import com.bumptech.glide.util.ByteBufferUtil as PngEncoder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log

import androidx.fragment.app.FragmentActivity

import app.settings.SettingsStore

import android.os.Build
import com.bumptech.glide.load.resource.gif.GifDrawable

import java.io.File
import java.io.IOException
import me.velraren.awsl.entity.Wallpaper

import me.velraren.awsl.ui.main.SearchActivity
import me.velraren.awsl.ui.wallpaper.WallpaperActivity

class SettingsProvider(val type: Int) : Loader, BitmapPool, FlipEffect<GifDrawable>, Mapper<Any?, Any?> {


    override fun recycle(bitmap: Bitmap) {
        // The pixels are released at once, so the caller must not touch this bitmap afterwards.
        bitmap.recycle()
    }

    override fun apply(t: Any?): Any? {
        return t
    }

    override fun encode(data: StateCallback<GifDrawable>, file: File, options: EncodeOptions): Boolean {
        var result = false
        // The resource must hold a GifDrawable, otherwise the cast throws.
        val drawable = (data as StateCallback<*>).get() as GifDrawable
        val state = drawable.buffer
        try {
            // The drawable's original source bytes are written unchanged, which matches the SOURCE
            // strategy below.
            PngEncoder.toFile(state, file)
            result = true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
        }
        return result
    }

    override fun setCacheSize(size: Int) {

    }

    override fun get(key: CacheKey): File? {
        // Every lookup misses because put stores nothing.
        return null
    }

    override fun put(key: CacheKey, writer: DiskWriter) {
    }

    fun attach(activity: FragmentActivity) {
    }

    override fun getEncodeStrategy(options: EncodeOptions): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    fun initializeExtractor(extractor: MediaExtractor, source: Any) {
        // Type 2 expects an AssetFileDescriptor. Its offset and length limit reading to that slice
        // of the shared file, while any other type reads the whole ParcelFileDescriptor.
        when (type) {
            2 -> {
                val afd = source as AssetFileDescriptor
                extractor.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            }
            else -> extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any) {
        // This uses the same type split as initializeExtractor, so a given source object must
        // match the instance's type.
        when (type) {
            2 -> {
                val afd = source as AssetFileDescriptor
                retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            }
            else -> retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    /**
     * Nothing is reused, so every request becomes a new allocation.
     */
    override fun obtainBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap = createBitmap(width, height, config)

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        // Bitmap.createBitmap returns a mutable bitmap, and HARDWARE bitmaps cannot be mutable on
        // O and later, so that combination is rejected up front.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE) {
            throw IllegalArgumentException("Cannot create a mutable hardware bitmap.")
        }
        return Bitmap.createBitmap(width, height, config)
    }

    override fun delete(key: CacheKey) {
    }

    override fun clear() {
    }

    override fun toString(): String {
        return when (type) {
            13 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * 打开壁纸
         */
        fun openWallpaper(context: Context, wallpaperList: ArrayList<Wallpaper>, index: Int, requestCode: Int) {
            // The list is handed over through a static field rather than the intent, so it must be
            // set before the activity starts and reads it.
            WallpaperActivity.wallpapers = wallpaperList.toList()
            val intent = Intent(context, WallpaperActivity::class.java)
            intent.putExtra("extra.position", index)
            // A requestCode of 0, or a context that is not an Activity, falls back to a plain
            // start that returns no result.
            if (requestCode != 0 && context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * 打开搜索窗口
         */
        fun openSearch(context: Context, wallpaperList: List<Wallpaper>, searchText: String = "", author: String = "") {
            // A copy of the list goes in the static field that the search screen reads.
            SearchActivity.wallpaperList = wallpaperList.toList()

            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("extra.searchText", searchText)
            intent.putExtra("extra.author", author)
            context.startActivity(intent)

            if (context is Activity) {
                // The two numeric resource ids are passed as the enter and exit animations. Only
                // an Activity can apply them.
                context.overridePendingTransition(2130771980, 2130771981)
            }
        }

        /**
         * 在后缀列表中二分查找匹配的后缀
         */
        fun lookupSuffix(publicSuffixListBytes: ByteArray, rules: Array<ByteArray>, depth: Int): String? {

            // The bytes from offset to limit form the window still being searched. Each entry is
            // one line, and the entries are sorted bytewise.
            var limit = publicSuffixListBytes.size
            var offset = 0
            while (offset < limit) {
                val middle =
                        offset + (limit - offset) / 2 // Search for a '\n' that marks the start of a value.
                var start = middle
                // This walks back to the newline before middle. Reaching -1 means the first entry,
                // which has no newline before it.
                while (start > -1 && publicSuffixListBytes[start] != '\n'.toByte()) {
                    start--
                } // Now look for the ending '\n'.
                // Starting two bytes past the newline assumes every entry holds at least one byte.
                var end = start + 2
                while (publicSuffixListBytes[end] != '\n'.toByte()) {
                    end++
                }
                val publicSuffixLength = end - start - 1

                var compareResult = 0
                var enterNextLabelCode = false
                // rules holds the labels as byte arrays. Matching starts at rules[depth] and
                // continues through the later labels.
                var labelIndex = depth
                var nextLabelIndex = 0
                var byteCursor = 0
                var suffixByteCursor = start + 1

                while (true) {
                    // A '.' (46) is compared between labels, so the labels read as one dotted
                    // name.
                    val compareSuffix = if (enterNextLabelCode) {
                        enterNextLabelCode = false
                        46
                    } else {
                        // Bytes are masked to 0 to 255 so that the comparison is unsigned.
                        rules[labelIndex][nextLabelIndex].toInt() and 0xff
                    }

                    compareResult = compareSuffix - (publicSuffixListBytes[suffixByteCursor].toInt() and 0xff)

                    if (compareResult != 0) {
                        break
                    }

                    byteCursor++
                    suffixByteCursor++
                    nextLabelIndex++
                    if (byteCursor == publicSuffixLength) {
                        break
                    }

                    if (rules[labelIndex].size == nextLabelIndex) {
                        // Running out of the last label ends the comparison with the rule fully
                        // consumed.
                        if (labelIndex == rules.size - 1) {
                            break
                        }
                        labelIndex++
                        enterNextLabelCode = true
                        // The value is -1 because the dot step that follows increments it to 0.
                        nextLabelIndex = -1
                    }
                }

                when {
                    // The rule sorts before this entry, so the search continues in the lower half.
                    compareResult < 0 ->
                        limit = start
                    compareResult > 0 ->
                        offset = end + 1
                    else -> {
                        // The prefixes are equal, so the remaining lengths decide the result. For
                        // example, with rules ["co","uk"] and the entry "co.uk", both reach 0 and
                        // the entry is returned.
                        val labelBytesLeft =
                                publicSuffixLength - byteCursor
                        var labelsLeft = rules[labelIndex].size - nextLabelIndex
                        while (++labelIndex < rules.size) {
                            labelsLeft += rules[labelIndex].size
                        }

                        when {
                            // The rule runs out before the entry, so the rule sorts earlier.
                            labelsLeft < labelBytesLeft ->
                                limit = start
                            labelsLeft > labelBytesLeft ->
                                offset = end + 1
                            else -> {
                                val publicSuffixString =
                                        String(publicSuffixListBytes, start + 1, publicSuffixLength, Charsets.UTF_8)
                                return publicSuffixString
                            }
                        }
                    }
                }
            }

            // The window emptied without an exact match.
            return null
        }

        /**
         * 获取全局设置
         */
        fun getConfig() = SettingsStore.instance
    }
}
