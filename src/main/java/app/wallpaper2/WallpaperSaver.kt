/*
 * Saves an image, either a Bitmap or a string naming a file or url, into the device's Pictures
 * area for a WallpaperActivity, choosing the write path by API level. On 29+ it inserts a pending
 * MediaStore row. On 24–28 it writes into a Pictures tree the user grants. Otherwise, and as the
 * fallback, it writes a plain file after the storage permission is granted. saveImage first
 * resolves a target uri, then turns the callback-based writers (an Rx Observable or a Glide
 * target) into one suspend result. Permission and activity results are also turned into coroutine
 * resumes, so the instance must be built before the activity starts, when
 * registerForActivityResult is allowed.
 */
package app.wallpaper2

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import com.bumptech.glide.Glide
import com.tencent.bugly.crashreport.CrashReport
import helper.ActivityHelper
import me.velraren.awsl.R
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import io.reactivex.functions.Consumer as ConsumerObserver
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.wallpaper2.FileToUriCopier
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class WallpaperSaver(private val activity: WallpaperActivity) {
    /**
     * Holds the continuation of the one permission request in flight; a second request before the
     * result arrives overwrites it.
     */
    private var pendingContinuation: Continuation<Boolean>? = null
    val context: Context get() = activity

    private val permissionLauncher = activity.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        pendingContinuation?.resume(granted)
        // Cleared after use so a later callback cannot resume the same continuation again, which
        // would throw.
        pendingContinuation = null
    }

    // On API 24-28 asks for access to the Pictures directory first and falls back to the storage permission.
    suspend fun ensureWritePermission(): Pair<Boolean, Uri?> {
        // The result pairs "may write" with a tree uri; the uri is non-null only when the 24–28
        // Pictures grant succeeds. On 29+ no permission is needed because saveImage writes through
        // MediaStore.
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 29) return true to null
        if (sdk >= 24) {
            try {
                val (uri, err) = requestPicturesAccess()
                if (uri == null) {
                    Toast.makeText(activity, if (err.isNullOrBlank()) "获取保存地址失败" else err, Toast.LENGTH_SHORT).show()
                    return false to null
                }
                return true to uri
            } catch (t: Throwable) {
                CrashReport.postCatchedException(t)
            }
        }
        // Resumes at once if the permission is already granted; otherwise it parks the
        // continuation for permissionLauncher to resume.
        val result = suspendCoroutine<Boolean> { cont ->
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                cont.resume(true)
            } else {
                pendingContinuation = cont
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        if (!result) {
            Toast.makeText(activity, "请打开外部存储写入权限", Toast.LENGTH_SHORT).show()
            return false to null
        }
        return true to null
    }

    fun notifyMediaScanner(uri: Uri) {
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                val cv = ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }
                activity.applicationContext.contentResolver.update(uri, cv, null, null)
            } catch (e: Exception) {
                Log.w("ExceptionUtils", "ignore exception", e)
            }
        }
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
        activity.applicationContext.sendBroadcast(intent)
    }

    suspend fun requestPicturesAccess(): Pair<Uri?, String?> {
        val storageManager = activity.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        // createAccessIntent can return null, in which case !! throws and ensureWritePermission's
        // catch handles it.
        val intent = storageManager.primaryStorageVolume.createAccessIntent(Environment.DIRECTORY_PICTURES)!!
        val activityResult = ActivityHelper.startActivityForResult(activity, intent)
        if (activityResult.resultCode != android.app.Activity.RESULT_OK) {
            return null to "请允许应用访问 Pictures 目录"
        }
        val uri = activityResult.data?.data ?: return null to "无法访问 Pictures"
        // A persistable grant keeps write access to the tree after the activity or the process
        // ends.
        activity.contentResolver.takePersistableUriPermission(
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        return uri to ""
    }

    // Resolves a target uri when none is given, then writes the source (a Bitmap or an image url) to it.
    suspend fun saveImage(source: Any?, root: Uri?): Pair<Uri?, String?> {
        // A given root skips both the permission check and the path generation.
        val targetUri = root ?: run {
            val (ok, r) = ensureWritePermission()
            // The empty message is returned because every false result of ensureWritePermission
            // has already shown a toast.
            if (!ok) return (null to "")
            // Gives a millisecond-timestamp name such as 1234567890123.png, so two saves in the
            // same millisecond map to the same name.
            val fileName = System.currentTimeMillis().toString() + ".png"
            val dir = activity.applicationContext.getString(R.string.app_name)
            val generated = if (Build.VERSION.SDK_INT >= 29) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/$dir/")
                    // IS_PENDING 1 hides the row from other apps until notifyMediaScanner resets
                    // it.
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
                val collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                activity.applicationContext.contentResolver.insert(collection, values)
            } else {
                // r is null below API 24, and also on 24–28 when the tree request threw but the
                // storage permission was granted; both cases use the plain-file path.
                if (Build.VERSION.SDK_INT >= 24 && r != null) {
                    val df = DocumentFile.fromTreeUri(activity.applicationContext, r)
                    if (df != null) {
                        // The subdirectory named after the app is reused if present. If
                        // createDirectory fails, dirDoc is null and the whole branch yields null.
                        var dirDoc = df.findFile(dir)
                        if (dirDoc == null) dirDoc = df.createDirectory(dir)
                        // An existing file with the same name is reused, not duplicated.
                        val fileDoc = dirDoc?.findFile(fileName) ?: dirDoc?.createFile("image/png", fileName)
                        fileDoc?.uri
                    } else null
                } else {
                    val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dir)
                    folder.mkdirs()
                    // The return value of mkdirs is ignored and existence is checked instead, so a
                    // folder that already exists still succeeds.
                    if (folder.exists()) Uri.fromFile(File(folder, fileName)) else null
                }
            } ?: return (null to "生成保存路径失败")
            generated
        }
        return suspendCoroutine<Pair<Uri?, String?>> { c ->
            var done = false
            val onSuccess = { uri: Uri? ->
                if (!done) {
                    done = true
                    c.resume(uri to null)
                }
            }
            val onError = { error: String ->
                if (!done) {
                    done = true
                    c.resume(null to error)
                }
            }
            when (source) {
                is Bitmap -> {
                    // BitmapSaver runs on the io scheduler and its result is delivered on the main
                    // thread to LoadCallback.
                    val scheduled = Observable.create(BitmapSaver(this, targetUri, source, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    val callback = LoadCallback(this, targetUri, onSuccess, onError)
                    // Every Rx error is reduced to one fixed message.
                    scheduled.subscribe(ConsumerObserver { value -> callback(value) }, ConsumerObserver<Throwable> { onError("保存失败") })
                }
                is String -> {
                    val applicationContext = activity.applicationContext
                    // Uses the application context, so the load does not follow the activity
                    // lifecycle. A string that names an existing file is loaded as that File,
                    // anything else as a url.
                    Glide.with(applicationContext)
                        .asFile()
                        .load(if (File(source).isFile) File(source) else source)
                        .into(
                            FileToUriCopier(
                                onError,
                                applicationContext,
                                targetUri,
                                this,
                                onSuccess
                            )
                        )
                }
                else -> {
                    Toast.makeText(activity, "保存失败。源类型异常", Toast.LENGTH_SHORT).show()
                    // The message is left empty because the toast above already reports the
                    // failure.
                    onError("")
                }
            }
        }
    }

    suspend fun requestCreateDocument(): Uri? {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/png"
            putExtra(Intent.EXTRA_TITLE, System.currentTimeMillis().toString() + ".png")
        }
        val result = ActivityHelper.startActivityForResult(activity, intent)
        // The result code is not checked, so a cancelled picker yields null through the missing
        // data.
        return result.data?.data
    }
}
