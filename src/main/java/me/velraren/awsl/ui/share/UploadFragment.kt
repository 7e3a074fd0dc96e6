/*
 * Drives the upload form: it fetches a chosen image, shows its size and a preview, and binds the
 * form fields to a draft held in UploadVM. loadWallpaper downloads the image to a file off the
 * main thread and reads its pixel size. It then suspends until the image is shown in wallpaperIv,
 * copies the result into coverImage and opens the form with setDescExpanded. onActivityCreated
 * wires the click handlers and the two-way field bindings to viewModel.statusData. Every method
 * here reads binding, so each relies on onCreateView having run first.
 */
package me.velraren.awsl.ui.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.bumptech.glide.Glide
import app.lifecycle.LambdaDispatcher
import me.velraren.awsl.databinding.UploadFragmentBinding
import me.velraren.base.BaseFragment
import app.ui.actions.LiveDataObserver
import upload.request.AuthorProperty
import upload.request.charactersRef
import upload.request.comicRef as ComicPropertyRef
import upload.request.PixivIdProperty
import upload.request.RequestSigner
import upload.request.tagsRef
import upload.request.UploadClickHandler
import viewmodel.ViewModelHelper
import app.ui.SeparatorTextWatcher
import app.ui.setAllGone
import app.ui.setGone
import app.ui.setVisible
import app.ui.throttleClicks
import app.wallpaper.ImageLoadCallback
import java.io.File
import kotlin.coroutines.suspendCoroutine

class UploadFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: UploadFragmentBinding

    var selectedUri: Uri? = null
    /**
     * Set only after a download succeeds in loadWallpaper, so reading it before the first
     * successful load throws.
     */
    lateinit var bitmapFile: File
    val viewModel by ViewModelHelper.lazyViewModel(this, UploadVM::class)

    suspend fun loadWallpaper(url: String) {
        binding.toolboxSection.run wallpaper@{
            val loader = Glide.with(this@UploadFragment)
            // get() blocks, hence the IO dispatcher; any failure is swallowed by runCatching,
            // getOrNull yields null and the function returns without touching any view.
            val file = withContext(Dispatchers.IO) { runCatching { loader.downloadOnly().load(url).submit().get() }.getOrNull() } ?: return
            bitmapFile = file

            // With inJustDecodeBounds the decode returns no bitmap and only fills outWidth and
            // outHeight, so no pixels are allocated; an undecodable file leaves both at -1.
            val (width, height) = run {
                val option = BitmapFactory.Options()
                option.inJustDecodeBounds = true
                BitmapFactory.decodeFile(bitmapFile.absolutePath, option)
                option.outWidth to option.outHeight
            }
            // A 1920 by 1080 image gives the text "1920*1080".
            licenseInput.inputEt.setText("$width*$height")

            // Suspends until the listener reports the loaded bitmap (or null)
            val bitmap = suspendCoroutine<Bitmap?> { continuation ->
                loader.asBitmap()
                    .load(url)
                    .listener(@Suppress("UNCHECKED_CAST") (ImageLoadCallback(continuation, 0) as RequestListener<Bitmap>))
                    .into(wallpaperIv)
            } ?: return

            // Reached only when the listener delivered a non-null bitmap, so a failed load leaves
            // coverImage and the layout unchanged; setDescExpanded runs while the request is
            // built, before into() starts it.
            Glide.with(this@UploadFragment).load(bitmap).apply {
                transition(DrawableTransitionOptions.withCrossFade())
                setDescExpanded(true)
            }.into(coverImage)
        }
    }

    /**
     * The two branches are exact opposites: descCl is shown exactly when scrollContainer and
     * submitBtn are hidden.
     */
    fun setDescExpanded(expanded: Boolean) {
        binding.toolboxSection.run {
            if (expanded) {
                binding.descSection.run {
                    descCl.setGone(true)
                }
                arrayOf<View>(scrollContainer, submitBtn).setAllGone(false)
            } else {
                binding.descSection.run {
                    descCl.setVisible(true)
                }
                arrayOf<View>(scrollContainer, submitBtn).setAllGone(true)
            }
        }
    }

    /**
     * attachToRoot is false because the fragment machinery adds the returned root to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = UploadFragmentBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.toolboxSection.apply {
            // Both watchers sit on the same field and are called in the order added, so every edit
            // passes through the "，" watcher before the ",," one.
            for (et in arrayOf(titleInput.inputEt, priceInput.inputEt)) {
                et.addTextChangedListener(SeparatorTextWatcher(et, "，"))
                et.addTextChangedListener(SeparatorTextWatcher(et, ",,"))
            }
            // Each handler gets this fragment and a different integer, 0 to 3, which
            // UploadClickHandler receives along with it.
            changeBtn.throttleClicks(UploadClickHandler(this@UploadFragment, 0))
        }
        binding.descSection.apply {
            chooseBtn.throttleClicks(UploadClickHandler(this@UploadFragment, 1))
        }
        binding.toolboxSection.apply {
            submitBtn.throttleClicks(UploadClickHandler(this@UploadFragment, 2))
            wallpaperIv.throttleClicks(UploadClickHandler(this@UploadFragment, 3))
        }
        // Observing with viewLifecycleOwner ends the observation when the view is destroyed, even
        // if the fragment lives on.
        viewModel.loadingData.observe(viewLifecycleOwner, LiveDataObserver(this, 8))

        ViewModelHelper.bindTo(binding.toolboxSection.categoryInput.inputEt, viewModel.statusData, AuthorProperty)
        ViewModelHelper.bindConverted(binding.toolboxSection.licenseInput.inputEt, viewModel.statusData, RequestSigner(0), LambdaDispatcher(11))
        ViewModelHelper.bindTo(binding.toolboxSection.pixivIdInput.inputEt, viewModel.statusData, PixivIdProperty)
        ViewModelHelper.bindTo(binding.toolboxSection.tagInput.inputEt, viewModel.statusData, ComicPropertyRef)
        // Characters and tags are lists, edited as comma-separated text.
        ViewModelHelper.bindConverted(binding.toolboxSection.titleInput.inputEt, viewModel.statusData, { d, s -> charactersRef.set(d, s.split(",").filter(String::isNotBlank)) }, { charactersRef.get(it).joinToString(",") })
        // Example: the text "a, ,b,,c" splits to "a", " ", "b", "", "c"; the blank pieces are
        // dropped, giving a list of "a", "b" and "c", which reads back as "a,b,c".
        ViewModelHelper.bindConverted(binding.toolboxSection.priceInput.inputEt, viewModel.statusData, { d, s -> tagsRef.set(d, s.split(",").filter(String::isNotBlank)) }, { tagsRef.get(it).joinToString(",") })

    }
}
