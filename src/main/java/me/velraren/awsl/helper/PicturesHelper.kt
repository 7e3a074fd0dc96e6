/*
 * Saves an image, given either as a Bitmap or as a URL string, to a content Uri and then tells the
 * media store about it. When no Uri is given, save first calls prepareUri to get write access for
 * the running API level. On Q and above no access step is needed. On N to P it asks for the
 * Pictures directory through the storage volume, and on failure or older versions it falls back to
 * the write permission. newTarget then creates a PNG named by the current millisecond count, in a
 * folder named after the app. The suspending save wraps the callback overloads, which write the
 * bytes and then call notifySystemPicturesUpdate.
 */
package me.velraren.awsl.helper

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import io.reactivex.Observable

import java.io.File
import java.io.IOException

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

import me.velraren.awsl.R
import me.velraren.awsl.app.AppCrash
import me.velraren.ext.applySchedulers
import me.velraren.ext.default
import me.velraren.onactivityresult.awaitForResult

class PicturesHelper(val activity: FragmentActivity) {

    /**
     * Holds the coroutine waiting on the permission dialog, shared by askForStoragePermission and
     * the launcher callback; only one pending request is tracked, so a second ask before the first
     * answer overwrites it.
     */
    private var requestPermissionContinuation: Continuation<Boolean>? = null

    private val request = ActivityResultContracts.RequestPermission()

    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult
     * before the activity is started, so the helper must be constructed early in the activity's
     * lifecycle.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(request) { result ->
            requestPermissionContinuation?.let {
                // Cleared before resuming, so a stray later result finds null and cannot resume
                // the same continuation twice.
                requestPermissionContinuation = null
                it.resume(result)
            }
        }

    /**
     * 选择文件保存地址
     */
    suspend fun chooseSavePath(): Uri? {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/png"
            // The suggested name is the millisecond timestamp, e.g. 1234567.png; the user may
            // change it in the picker.
            putExtra(Intent.EXTRA_TITLE, "${System.currentTimeMillis()}.png")
        }

        val result = activity.awaitForResult(intent)
        // Null when the user cancels, because the result carries no data Intent.
        return result.data?.data
    }

    /**
     *
     * @param source 图片源，可能是Bitmap或者String.例如[Bitmap], [String]
     * @param uri 确定了的保存地址，null为不确定的自动生成
     * @return first = 结果，Null为失败。 second = 错误信息
     */
    suspend fun save(source: Any?, uri: Uri? = null): Pair<Uri?, String> {
        // A caller-supplied uri skips prepareUri and newTarget entirely, so write access to it is
        // the caller's responsibility.
        val target: Uri = uri ?: run {
            // 先准备好目标目录
            val (isGranted, dir) = prepareUri()
            if (!isGranted) {
                // Empty message because prepareUri has already shown a toast explaining the
                // refusal.
                return null to ""
            }

            // 针对不同的系统版本生成保存地址
            newTarget(dir) ?: return null to "生成保存路径失败"
        }

        // Resumes at most once: hasResumed drops any later callback so the continuation is never
        // resumed twice. If source is neither Bitmap nor String, a toast is shown and the result
        // carries an empty message.
        return suspendCoroutine { continuation ->
            val hasResumed = Ref.BooleanRef()
            val onSuccess = { uri: Uri ->
                if (!hasResumed.element) {
                    hasResumed.element = true
                    continuation.resume(uri to "")
                }
            }
            val onError = { error: String ->
                if (!hasResumed.element) {
                    hasResumed.element = true
                    continuation.resume(null to error)
                }
            }
            // Smart casts pick the overload: Bitmap goes to PNG compression, String is treated as
            // a URL and downloaded through Glide.
            if (source is Bitmap) {
                save(source, target, onSuccess, onError)
            } else if (source is String) {
                save(source, target, onSuccess, onError)
            } else {
                Toast.makeText(activity, "保存失败。源类型异常", Toast.LENGTH_SHORT).show()
                onError("")
            }
        }
    }

    /**
     * 准备保存的目标地址
     * @return first: 授权结果，true-可以开始生成地址保存
     * @return second: 可能会有访问的目录，由此目录创建保存路径
     */
    private suspend fun prepareUri(): Pair<Boolean, Uri?> {
        // Returns granted with no directory, so newTarget takes the MediaStore insert path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true to null
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val (uri, err) = askUriFromStorageService()
                if (uri == null) {
                    Toast.makeText(activity, err.default("获取保存地址失败"), Toast.LENGTH_SHORT).show()
                    return false to null
                }
                return true to uri
            } catch (e: Throwable) {
                // After reporting, control falls through to the runtime permission request, and
                // newTarget later uses the plain file path because the directory stays null.
                AppCrash.reportException(e, "壁纸保存")
            }
        }
        val isGranted = askForStoragePermission()
        if (!isGranted) {
            Toast.makeText(activity, "请打开外部存储写入权限", Toast.LENGTH_SHORT).show()
            return false to null
        }
        return true to null
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private suspend fun askUriFromStorageService(): Pair<Uri?, String> {
        val storageVolume =
            (activity.getSystemService(Context.STORAGE_SERVICE) as StorageManager).primaryStorageVolume
        // createAccessIntent can return null; the resulting NullPointerException is caught in
        // prepareUri and leads to the permission fallback.
        val intent =
            storageVolume.createAccessIntent(Environment.DIRECTORY_PICTURES)!!

        val result = activity.awaitForResult(intent)

        if (!result.isOk()) {
            return null to "请允许应用访问 Pictures 目录"
        }

        val uri = result.data?.data ?: return null to "无法访问 Pictures"
        // Persisting the grant keeps the tree Uri writable after the process restarts, not just
        // for this result.
        activity.contentResolver.takePersistableUriPermission(
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        return uri to ""
    }

    /**
     * 询问权限。该方法只在检查不存在的时候，才真正启动系统权限窗口
     *
     * 该方法提供作用域的方式使用权限，而不是回调
     */
    private suspend fun askForStoragePermission(): Boolean = suspendCoroutine {
        // Already granted resumes at once with no dialog; otherwise the continuation is parked
        // until the launcher callback delivers the answer.
        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            it.resume(true)
        } else {
            requestPermissionContinuation = it
            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    fun save(url: String, uri: Uri, onSuccess: (Uri) -> Unit, onError: (String) -> Unit) {
        val context = activity.applicationContext
        // Glide downloads the URL into a cached File; using the application context ties the
        // request to the app lifecycle, not the activity's.
        Glide.with(context).asFile().load(url).into(object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                // 保存到uri里
                val isSucceed = try {
                    // isSucceed is the byte count returned by copyTo, or null when
                    // openOutputStream returns null.
                    context.contentResolver.openOutputStream(uri)?.use { output ->
                        resource.inputStream().use {
                            it.copyTo(output)
                        }
                    }
                } catch (e: IOException) {
                    onError.invoke("保存失败")
                    return
                }
                // Success only when every byte was copied: a 2048-byte download copying 2048
                // succeeds, while 1500 counts as a failed save.
                if (isSucceed == resource.length()) {
                    notifySystemPicturesUpdate(uri)
                    onSuccess.invoke(uri)
                } else if (isSucceed == null) {
                    onError.invoke("打开存储路径失败,请授权访问SD卡")
                } else {
                    onError.invoke("保存失败")
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // not implements
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // A failed download reports through onError, which the suspending save turns into
                // a null Uri with this message.
                onError("壁纸下载失败")
            }
        })
    }

    fun save(bmp: Bitmap, uri: Uri, onSuccess: (Uri) -> Unit, onError: (String) -> Unit) {
        // Emits true only when the stream opened and compress returned true; a null stream makes
        // the expression null, which is not equal to true. The quality value of 100 has no effect
        // for PNG, which is lossless.
        val data = Observable.create<Boolean> { emitter ->
            if (activity.applicationContext.contentResolver.openOutputStream(uri)?.use {
                    bmp.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        it
                    )
                } == true) {
                emitter.onNext(true)
            } else {
                emitter.onNext(false)
            }
            emitter.onComplete()
        }.applySchedulers()

        // An exception thrown inside create is routed to onError as a failed save.
        data.subscribe({
            if (it) {
                notifySystemPicturesUpdate(uri)
                onSuccess.invoke(uri)
            } else {
                onError("保存失败")
            }
        }, {
            onError("保存失败")
        })
    }

    /**
     * On Q and above, clears the IS_PENDING flag set by newTargetQ so the image becomes visible.
     * Uris outside MediaStore, such as document or file Uris, may throw here; that is logged and
     * ignored.
     */
    internal fun notifySystemPicturesUpdate(uri: Uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                activity.applicationContext.contentResolver.update(uri, values, null, null)
            } catch (e: Exception) {
                Log.w("ExceptionUtils", "ignore exception", e)
            }
        }
        // The scan broadcast is sent on every API level, after the pending flag is cleared.
        val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
        activity.applicationContext.sendBroadcast(scanIntent)
    }

    /**
     * On N to P with a null directory, for example after the access request threw, this falls back
     * to newTargetLow.
     */
    private fun newTarget(uri: Uri?): Uri? {
        val fileName = "${System.currentTimeMillis()}.png"
        val bucketName = activity.applicationContext.getString(R.string.app_name)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            newTargetQ(bucketName, fileName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && uri != null) {
            newTargetN(uri, bucketName, fileName)
        } else
            newTargetLow(bucketName, fileName)
    }

    @Suppress("DEPRECATION")
    private fun newTargetLow(bucketName: String, fileName: String): Uri? {
        val picturesDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val dir = File(picturesDir, bucketName)
        // mkdirs returns false when the folder already exists, so existence is checked afterwards
        // instead.
        dir.mkdirs()
        if (!dir.exists()) return null
        val outputFile = File(dir, fileName)
        return Uri.fromFile(outputFile)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun newTargetN(uri: Uri, bucketName: String, fileName: String): Uri? {
        val tree = DocumentFile.fromTreeUri(activity.applicationContext, uri) ?: return null
        val dir = tree.findFile(bucketName) ?: tree.createDirectory(bucketName)
        // An existing folder or file with the same name is reused rather than duplicated; since
        // names are millisecond timestamps, a file match is unlikely.
        val file = dir?.findFile(fileName) ?: dir?.createFile("image/png", fileName)
        return file?.uri
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun newTargetQ(bucketName: String, fileName: String): Uri? {
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/${bucketName}/")
            // IS_PENDING 1 hides the entry from other apps until notifySystemPicturesUpdate resets
            // it to 0.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }

        val contentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        // insert returns null on failure, which save reports as a path generation error.
        return activity.applicationContext.contentResolver.insert(contentUri, contentValues)
    }
}
