/*
 * Builds a bottom-sheet tool panel over the wallpaper screen and drives it through
 * BottomSheetBehavior. The constructor moves the activity's content into a new CoordinatorLayout
 * and inflates the panel beside it. initWallpaper fills the panel from one Wallpaper and stores it
 * in the root view's tag. The sheet callbacks and the async file-size load read that tag to decide
 * whether to react. Button handlers collapse or hide the sheet, then hand off to
 * WallpaperActivity, the WallpaperFragment, SearchActivity or the block DAO, while show, hide and
 * toggle map visibility onto the hidden and collapsed states.
 */
package me.velraren.awsl.ui.wallpaper

import android.os.Build
import android.text.format.Formatter
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.ChipGroup
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.disposables.Disposable

import kotlin.math.max

import kotlinx.coroutines.Job

import me.velraren.Progress
import me.velraren.awsl.R
import me.velraren.awsl.databinding.ToolboxBinding
import me.velraren.awsl.db.UserDb
import me.velraren.awsl.db.dataobj.BlockDO
import me.velraren.awsl.db.dataobj.SaveType
import me.velraren.awsl.entity.Wallpaper
import me.velraren.awsl.entity.isLocal
import me.velraren.awsl.glide.GlideApp
import me.velraren.awsl.glide.awaitDownload
import me.velraren.awsl.repo.UserCenter
import me.velraren.awsl.ui.main.SearchActivity
import me.velraren.dialog.ListDialog
import me.velraren.ext.click
import me.velraren.ext.context
import me.velraren.ext.expandTouchDelegate
import me.velraren.ext.setGone
import me.velraren.utils.RomUtil

import org.jetbrains.anko.dip

/**
 * The wallpapers list is not shown in the panel; it is handed unchanged to every SearchActivity.go
 * call started from tags, author or comic.
 */
class Toolbox(
    internal val activity: WallpaperActivity,
    internal val wallpapers: List<Wallpaper>,
) {
    /**
     * When false, the panel is drawn at 0.2 alpha, and the set and save click handlers show a
     * toast and return before collapsing. The love, create and close actions ignore this flag.
     */
    var enable = false
        set(value) {
            contentView.alpha = if (value) {
                1.0f
            } else {
                0.2f
            }
            field = value
        }
    /**
     * Called with the key only after a BlockDO for it has been saved, so the listener can drop
     * matching content.
     */
    var onBlockedListener: ((String) -> Unit)? = null
    var wallpaperMode: WallpaperMode = WallpaperMode.FULL
    /**
     * Needed by setWallpaper and every create action. While it is null, setWallpaper returns at
     * once and the create handlers skip their calls through the safe-call operator.
     */
    var wallpaperFragment: WallpaperFragment? = null

    /**
     * Starts at 56dp, and initWidget adds the status bar height exactly once. onSlide scales this
     * full value, so it must not be changed again after init.
     */
    private var toolbarHeight = activity.dip(56)
    /**
     * The info card's height at a fully expanded sheet; onSlide scales it down toward 1 px as the
     * sheet collapses.
     */
    private val infoHeight = activity.dip(171.7f)
    private val binding: ToolboxBinding
    private val contentView: View
    internal val behavior: BottomSheetBehavior<ConstraintLayout>

    init {
        // Only the first child of the content frame is moved, and content!! below throws if the
        // frame has none. removeAllViews must run before root.addView, because a view already
        // attached to a parent cannot be added to another.
        val parent = activity.findViewById<View>(android.R.id.content) as FrameLayout
        val content = parent.getChildAt(0)
        parent.removeAllViews()

        val root = CoordinatorLayout(activity)
        root.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        parent.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Inflating with attachToParent true gives binding.root CoordinatorLayout params, which
        // BottomSheetBehavior.from needs in order to find the behavior.
        binding = ToolboxBinding.inflate(LayoutInflater.from(activity), root, true)
        contentView = binding.root
        behavior = BottomSheetBehavior.from(binding.root)

        behavior.peekHeight = content!!.context.dip(FULL_PEEK_HEIGHT_DP)
        // Hideable is required because toggle moves between STATE_HIDDEN and STATE_COLLAPSED.
        behavior.isHideable = true

        // initWidget must run before any slide callback can fire, since it finalises
        // toolbarHeight, which onSlide uses.
        initWidget()

        setListener()
    }

    fun initWallpaper(wallpaper: Wallpaper) {
        val binding = binding
        // The tag is set first, so the sheet callbacks and the size loader treat this wallpaper as
        // the current one.
        contentView.tag = wallpaper

        binding.authorTv.text = wallpaper.author
        if (wallpaper.comic.isBlank()) {
            binding.comicTv.text = ""
        } else {
            binding.comicTv.text = "${wallpaper.comic}"
        }

        binding.widthTv.text = wallpaper.width.toString()
        // A dimension label is hidden when its text is "0" or blank. For example, width 0 hides
        // widthTv, which in turn hides topRightTv on the next line.
        binding.widthTv.isVisible = binding.widthTv.text != "0" && binding.widthTv.text.isNotBlank()
        binding.heightTv.text = wallpaper.height.toString()
        binding.heightTv.isVisible = binding.heightTv.text != "0" && binding.heightTv.text.isNotBlank()

        binding.topRightTv.isVisible = binding.widthTv.isVisible && binding.heightTv.isVisible

        // Unlike the labels above, this always shows both raw numbers, for example "1080 * 1920"
        // or "0 * 0".
        binding.resolutionTv.text = "${wallpaper.width} * ${wallpaper.height}"

        initTags(wallpaper)

        initFileSize(wallpaper)

        binding.toolboxSet.homeItem.setGone(wallpaper.isLocal)
        binding.toolboxSave.originItem.setGone(wallpaper.isLocal)
        binding.toolboxSave.loveItem.setGone(wallpaper.isLocal)
        // Local wallpapers lose the home, origin and love items and wrap their content. Remote
        // ones fill the parent, so the sheet has room to expand over the full screen.
        if (wallpaper.isLocal) {
            binding.toolboxSave.currentItem.text = ""
            contentView.updateLayoutParams<ViewGroup.LayoutParams> {
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
        } else {
            binding.toolboxSave.currentItem.text = ""
            contentView.updateLayoutParams<ViewGroup.LayoutParams> {
                height = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * Clears the size text, then downloads through Glide once the activity is resumed. A null file
     * leaves the text empty. The tag check drops stale results: if A is shown, then B, and A's
     * download finishes last, sizeTv's tag is B and A's size is discarded.
     */
    private fun initFileSize(wallpaper: Wallpaper) = binding.run {
        binding.sizeTv.tag = wallpaper
        binding.sizeTv.text = ""
        activity.lifecycleScope.launchWhenResumed {
            val file = GlideApp.with(activity).awaitDownload(wallpaper.url) ?: return@launchWhenResumed
            if (binding.sizeTv.tag != wallpaper) {
                return@launchWhenResumed
            }
            binding.sizeTv.text = Formatter.formatShortFileSize(activity, file.length())
        }
    }

    private fun initTags(wallpaper: Wallpaper) {
        // Blank tags are dropped. The group is cleared on each call so that repeated initWallpaper
        // calls do not pile up old chips.
        val tags = wallpaper.tags.filter { it.isNotBlank() }
        binding.tagsGroup.setGone(tags.isEmpty())
        binding.tagsGroup.removeAllViews()
        tags.forEach { tag ->
            val tv = TextView(binding.context)
            tv.setBackgroundResource(R.drawable.toolbox_tags_btn)

            tv.setTextColor(binding.context.resources.getColor(R.color.font_white))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            tv.text = tag
            val lp = ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.marginStart = binding.context.dip(4)

            tv.setPadding(binding.context.dip(10), binding.context.dip(3), binding.context.dip(10), binding.context.dip(3))

            tv.setOnClickListener {
                // The tag is wrapped in #, so tag cat is passed as #cat#, with isAuthor false,
                // which means a keyword search.
                showBlockOrSearch("#$tag#", "", false)
            }

            binding.tagsGroup.addView(tv, lp)
        }
    }

    fun setMark(marked: Boolean) {
        binding.toolboxSave.loveItem.setImageResource(
            if (marked) {
                R.drawable.ic_save_love_active
            } else {
                R.drawable.ic_save_love
            }
        )
    }

    private fun initWidget() {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(activity)
        // The toolbar grows by the status bar height and gets the same amount of extra top
        // padding, so its content sits below the status bar. For example, 56dp at density 3 is 168
        // px, plus a 72 px bar gives 240 px.
        toolbarHeight += statusBarHeight
        binding.toolbar.updateLayoutParams { height = toolbarHeight }
        binding.toolbar.updatePadding(top = contentView.paddingTop + statusBarHeight)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 大于等于7.0才有锁屏
            binding.toolboxSet.run {
                arrayOf(homeItem, lockItem, bothItem).setGone(true)
            }
        }
    }

    private fun setListener(): Disposable = binding.run {
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Both callbacks do nothing until initWallpaper has stored a wallpaper, and they
                // never react for local ones.
                val tag = contentView.tag
                if (tag !is Wallpaper || tag.isLocal) {
                    return
                }
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // When expanded, the close icon and the dimension labels are hidden. The
                        // collapsed branch restores them with the same "0" and blank rule used by
                        // initWallpaper.
                        binding.closeIv.setGone(true)
                        binding.widthTv.setGone(true)
                        binding.heightTv.setGone(true)
                        binding.topRightTv.setGone(true)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding.closeIv.isVisible = true
                        binding.widthTv.isVisible = binding.widthTv.text != "0" && binding.widthTv.text.isNotBlank()
                        binding.heightTv.isVisible = binding.heightTv.text != "0" && binding.heightTv.text.isNotBlank()

                        binding.topRightTv.isVisible = binding.widthTv.isVisible && binding.heightTv.isVisible
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val tag = contentView.tag
                if (tag !is Wallpaper || tag.isLocal) return
                Log.d(TAG, "slide offset = $slideOffset")
                Log.d(TAG, "toolbar height = ${binding.toolbar.height / binding.context.resources.displayMetrics.density}")
                Log.d(TAG, "info height = ${binding.infoCv.height / binding.context.resources.displayMetrics.density}")
                // BottomSheetBehavior reports -1 when hidden, 0 when collapsed and 1 when
                // expanded. Clamping to 0 makes the hidden-side range look like collapsed. Heights
                // keep a 1 px minimum, so at 0.5 a 240 px toolbar becomes 120 px and the card's
                // top margin becomes 5dp.
                val factor = max(0f, slideOffset)
                Log.d(TAG, "factor = $factor")
                binding.toolbar.updateLayoutParams { this.height = max(1, (this@Toolbox.toolbarHeight * factor).toInt()) }
                binding.infoCv.updateLayoutParams {
                    this.height = max(1, (this@Toolbox.infoHeight * factor).toInt())
                    (this as ViewGroup.MarginLayoutParams).topMargin = (binding.context.dip(10) * factor).toInt()
                }

                binding.toolbar.alpha = factor
                binding.infoCv.alpha = factor
                binding.toolCv.alpha = factor

                if (factor > 0) {
                    contentView.setBackgroundResource(R.drawable.bg_main)
                    // This maps factor 0 to 1 onto alpha 127 to 255. At exactly 0, the else branch
                    // switches to panel_bg at full alpha and hides the toolbar and both cards.
                    contentView.background.alpha = (127.5 + 127.5 * factor).toInt()
                    binding.toolbar.isVisible = true
                    binding.infoCv.isVisible = true
                    binding.toolCv.isVisible = true
                } else {
                    contentView.setBackgroundResource(R.drawable.panel_bg)
                    contentView.background.alpha = 255

                    binding.toolbar.setGone(true)
                    binding.infoCv.setGone(true)
                    binding.toolCv.setGone(true)
                }
            }
        })

        // 作者
        authorTv.setOnClickListener {
            // An empty author is ignored. isAuthor true makes the search branch filter by author
            // instead of by keyword.
            val name = binding.authorTv.text.toString()
            if (name.isEmpty()) {
                return@setOnClickListener
            }
            showBlockOrSearch("" + name, "", true)
        }

        // 连载
        comicTv.setOnClickListener {
            val name = binding.comicTv.text.toString()
            if (name.isEmpty()) {
                return@setOnClickListener
            }
            // Whitespace-only comic text is ignored as well as empty text.
            if (name.trim() == "") {
                return@setOnClickListener
            }
            showBlockOrSearch(name, "", false)
        }

        // 设置主屏/锁屏/主+锁屏

        binding.toolboxSet.run {
            // 主屏原图
            homeFixItem.click {
                // Each set action checks enable, then collapses the sheet before asking the
                // fragment for a bitmap.
                if (!enable) {
                    Toast.makeText(binding.context, "", Toast.LENGTH_SHORT).show()
                    return@click
                }
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                setWallpaper(TYPE_HOME_FIX)
            }
            // 主屏自适应
            homeItem.click {
                if (!enable) {
                    Toast.makeText(binding.context, "", Toast.LENGTH_SHORT).show()
                    return@click
                }
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                setWallpaper(TYPE_HOME)
            }
            // Pinning a shortcut needs API 26 (O) or higher; below that a toast is shown.
            // Returning true consumes the long press in both branches.
            homeItem.setOnLongClickListener {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Toast.makeText(binding.context, "手机系统版本过低", Toast.LENGTH_SHORT).show()
                    return@setOnLongClickListener true
                }
                SetWallpaperActivity.createPinShortcut(binding.context, TYPE_HOME, R.mipmap.ic_launcher)
                true
            }

            lockItem.click {
                if (!enable) {
                    Toast.makeText(binding.context, "", Toast.LENGTH_SHORT).show()
                    return@click
                }
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                setWallpaper(TYPE_LOCK)
            }
            lockItem.setOnLongClickListener {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Toast.makeText(binding.context, "手机系统版本过低", Toast.LENGTH_SHORT).show()
                    return@setOnLongClickListener true
                }
                SetWallpaperActivity.createPinShortcut(binding.context, TYPE_LOCK, R.mipmap.ic_launcher)
                true
            }

            bothItem.click {
                if (!enable) {
                    Toast.makeText(binding.context, "", Toast.LENGTH_SHORT).show()
                    return@click
                }
                // When RomUtil.isMiui() reports true, the home-plus-lock action is refused with a
                // toast before the sheet collapses.
                if (RomUtil.isMiui()) {
                    Toast.makeText(binding.context, "小米系统不支持", Toast.LENGTH_SHORT).show()
                    return@click
                }
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                setWallpaper(TYPE_BOTH)
            }
            bothItem.setOnLongClickListener {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Toast.makeText(binding.context, "手机系统版本过低", Toast.LENGTH_SHORT).show()
                    return@setOnLongClickListener true
                }
                SetWallpaperActivity.createPinShortcut(binding.context, TYPE_BOTH, R.mipmap.ic_launcher)
                true
            }
        }

        // 保存原图
        binding.toolboxSave.originItem.click {
            if (!enable) {
                Toast.makeText(binding.context, "", Toast.LENGTH_SHORT).show()
                return@click
            }
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            activity.apply {
                saveWallpaper(SaveType.ORIGIN, false)
            }
        }
        // The long press passes true instead of false, and it skips both the enable check and the
        // collapse.
        binding.toolboxSave.originItem.setOnLongClickListener {
            activity.saveWallpaper(SaveType.ORIGIN, true)
            true
        }

        // 保存壁纸
        binding.toolboxSave.currentItem.click {
            if (!enable) {
                Toast.makeText(binding.context, "", Toast.LENGTH_SHORT).show()
                return@click
            }
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            activity.apply {
                saveWallpaper(SaveType.CURRENT, false)
            }
        }
        binding.toolboxSave.currentItem.setOnLongClickListener {
            activity.saveWallpaper(SaveType.CURRENT, true)
            true
        }

        // Love is not gated by enable.
        binding.toolboxSave.loveItem.click {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            activity.loveWallpaper()
        }

        // 买手机壳
        binding.toolboxSave.sjkItem.click {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            activity.purchasePhoneShell()
        }

        binding.toolboxCreate.h2Item.click {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            wallpaperFragment?.toggleH2Mode(true)
        }

        // 渐变壁纸
        binding.toolboxCreate.gradientItem.click {
            // Gradient and oblique-mask hide the sheet fully, while the other create actions only
            // collapse it.
            hide()
            wallpaperFragment?.enableGradientWallpaper()
        }

        // 倾斜蒙版效果
        binding.toolboxCreate.obliqueMaskItem.click {
            hide()
            wallpaperFragment?.enableObliqueMaskEffect()
        }

        // 旋转
        binding.toolboxCreate.rotateItem.click {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // Each tap asks the fragment to rotate by another 90 degrees.
            wallpaperFragment?.rotateWallpaper(90f)
        }

        // 翻转
        binding.toolboxCreate.flipItem.click {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            wallpaperFragment?.flipWallpaper()
        }

        // 收起
        binding.closeIv.expandTouchDelegate(binding.context.dip(8))
        binding.closeIv.click { hide() }
    }

    private fun showBlockOrSearch(name: String, tips: String, isAuthor: Boolean): Job =
        activity.lifecycleScope.launchWhenStarted {
            val key = name.trimStart(*charArrayOf()).trimEnd(*charArrayOf())

            // Logged-out users go straight to a keyword search for the trimmed key, with no dialog
            // and no block option.
            if (!UserCenter.hasLogin) {
                SearchActivity.go(activity, wallpapers, key)
                return@launchWhenStarted
            }

            val choose = ListDialog.awaitChoose(
                name,
                listOf("$tips", "$tips"),
                activity.supportFragmentManager
            )?.second
            // A dismissed dialog (null) or a blank choice ends the job without collapsing the
            // sheet.
            if (choose.isNullOrBlank()) {
                return@launchWhenStarted
            }
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // The first branch whose prefix matches the chosen text wins. One branch searches, by
            // author when isAuthor is set; the other stores the key as a BlockDO and then notifies
            // onBlockedListener.
            when {
                choose.startsWith("") -> {
                    if (isAuthor) {
                        SearchActivity.go(activity, wallpapers, author = key)
                    } else {
                        SearchActivity.go(activity, wallpapers, key)
                    }
                }
                choose.startsWith("") -> {
                    val dao = UserDb.get().blockDao()
                    dao.save(BlockDO(key))
                    onBlockedListener?.invoke(key)
                }
            }
        }

    /**
     * The type picks both the bitmap and the target. TYPE_HOME_FIX sends the fit-screen bitmap to
     * home, TYPE_HOME sends the full-screen bitmap to home, and TYPE_LOCK sends the fit-screen
     * bitmap to lock. Any other value sends the fit-screen bitmap to both screens.
     */
    private fun setWallpaper(type: Int = TYPE_HOME_FIX) {
        val fragment = wallpaperFragment ?: return
        if (!fragment.isAdded) {
            return
        }
        var action = "正在设置主屏幕"
        // 主屏原图与主屏自适应都设置到主屏
        var target = TYPE_HOME
        val bitmap = when (type) {
            TYPE_HOME_FIX -> {
                // 主屏幕原图
                fragment.getFitScreen()
            }
            TYPE_HOME -> {
                // 主屏幕
                fragment.getFullScreen()
            }
            TYPE_LOCK -> {
                target = TYPE_LOCK
                fragment.getFitScreen().also {
                    action = "正在设置锁屏"
                }
            }
            else -> {
                target = TYPE_BOTH
                fragment.getFitScreen().also {
                    action = "正在设置壁纸"
                }
            }
        } ?: run {
            // A null bitmap ends with a toast before any progress dialog appears.
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show()
            return
        }
        // The progress dialog is shown before the activity starts applying the bitmap to the
        // chosen target.
        Progress.show(activity, action)
        activity.setWallpaperBitmap(bitmap, target)
    }

    /**
     * A sheet that is expanded or collapsed is hidden. Any other state, including hidden, dragging
     * or settling, is set to collapsed.
     */
    fun toggle() {
        if (isShow()) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun show() {
        if (isShow()) return
        toggle()
    }

    fun hide() {
        if (!isShow()) return
        toggle()
    }

    fun isExpanded() = behavior.state == BottomSheetBehavior.STATE_EXPANDED

    /**
     * This is false while the sheet is dragging or settling, so show and hide can act during a
     * drag.
     */
    fun isShow() = behavior.state in arrayOf(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED)

    fun isDragging() = behavior.state == BottomSheetBehavior.STATE_DRAGGING

    companion object {
        private const val TAG = "toolbox"

        /**
         * These values are passed to setWallpaper and to SetWallpaperActivity.createPinShortcut.
         */
        const val TYPE_HOME_FIX = 0 // 主屏原图
        const val TYPE_HOME = 1 // 主屏
        const val TYPE_LOCK = 2 // 锁屏
        const val TYPE_BOTH = 3 // 壁纸

        /**
         * The height of the collapsed sheet, converted with the content view's context in init.
         */
        private const val FULL_PEEK_HEIGHT_DP = 320
    }
}
