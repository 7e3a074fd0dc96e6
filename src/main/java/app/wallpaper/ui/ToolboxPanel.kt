/*
 * Builds a bottom-sheet toolbox over the wallpaper screen and drives it. Creating a ToolboxPanel
 * wraps the activity's content in a CoordinatorLayout and inflates the toolbox layout into it. It
 * binds the views by hand into ToolboxBinding and its three include bindings, and wires each item
 * to a handler object chosen by an integer index. Callers then pass a wallpaper to initWallpaper,
 * which fills in the details and tags. They also set fragment, and while it is null or not added
 * applyWallpaper returns without doing anything. toggleSheetState and isSheetOpen move the sheet
 * between the collapsed and hidden states and read which one it is in.
 */
package app.wallpaper.ui

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.ChipGroup

import app.account.actions.DeferredAction
import app.cache.ProgressDialog as LoadingDialog
import app.ui.setAllGone
import app.model.isLocal
import app.ui.throttleClicks
import app.ui.throttleClicks as throttleViewClicks

import kotlinx.coroutines.launch
import com.gyf.immersionbar.ImmersionBar
import app.util.contextOf

import org.jetbrains.anko.dip

import me.velraren.awsl.R
import me.velraren.awsl.databinding.IncludeToolboxCreateBinding
import me.velraren.awsl.databinding.IncludeToolboxSaveBinding
import me.velraren.awsl.databinding.IncludeToolboxSetBinding
import me.velraren.awsl.databinding.ToolboxBinding
import me.velraren.awsl.ui.wallpaper.ToolboxItemView
import me.velraren.awsl.ui.wallpaper.WallpaperActivity
import me.velraren.awsl.ui.wallpaper.WallpaperFragment
import me.velraren.awsl.entity.Wallpaper

typealias WallpaperToolboxController = ToolboxPanel
typealias LoadState = me.velraren.awsl.ui.wallpaper.WallpaperMode

class ToolboxPanel(
    val activity: WallpaperActivity,
    val wallpapers: List<Wallpaper>
) {
    /**
     * The sheet root that BottomSheetBehavior drives and that setDimmed changes the alpha of.
     */
    val toolboxLayout: ConstraintLayout
    val toolboxBinding: ToolboxBinding
    val bottomSheet: BottomSheetBehavior<ConstraintLayout>
    @JvmField
    var dimmed = false
    /**
     * Source of the image for applyWallpaper, which returns at once while this is null or the
     * fragment is not added.
     */
    var fragment: WallpaperFragment? = null
    var caseCallback: ((String) -> Unit)? = null
    var loadState: LoadState? = null
    /**
     * Starts at 56dp, and init adds the status bar height so the toolbar reaches down past the
     * status bar.
     */
    var toolbarHeight = activity.dip(56)
    val cardHeight = activity.dip(171.7f)

    init {
        val content = activity.findViewById<View>(android.R.id.content) as FrameLayout
        val first = content.getChildAt(0)
        // The first child must be detached from content before it can be added to the
        // CoordinatorLayout, because Android throws IllegalStateException when a view that already
        // has a parent is added elsewhere.
        content.removeAllViews()
        // BottomSheetBehavior only works on a direct child of a CoordinatorLayout, so the existing
        // screen and the sheet become siblings inside a new one; -1 is MATCH_PARENT.
        val coordinatorLayout = CoordinatorLayout(activity)
        coordinatorLayout.addView(first, -1, -1)
        content.addView(coordinatorLayout, -1, -1)
        // Inflating with the coordinator as parent but attachToRoot false builds CoordinatorLayout
        // params from the XML, and those params carry the sheet behavior that
        // BottomSheetBehavior.from reads.
        val inflate = LayoutInflater.from(activity).inflate(R.layout.toolbox, coordinatorLayout, false)
        coordinatorLayout.addView(inflate)
        // Lookups whose result is dropped still throw through requireChild when the view is
        // missing, so the layout is checked the same way a generated binding checks it.
        inflate.requireChild<ImageView>(2131296360)
        inflate.requireChild<TextView>(2131296361)
        val save = inflate.requireChild<TextView>(2131296362)
        inflate.requireChild<View>(2131296390)
        val closeIv = inflate.requireChild<ImageView>(R.id.close_iv)
        inflate.requireChild<ImageView>(2131296444)
        inflate.requireChild<TextView>(2131296445)
        val setTx = inflate.requireChild<TextView>(2131296446)
        inflate.requireChild<View>(2131296563)
        val createBg = inflate.requireChild<TextView>(2131296582)
        val createCard = inflate.requireChild<MaterialCardView>(2131296616)
        inflate.requireChild<ImageView>(2131296841)
        inflate.requireChild<TextView>(2131296842)
        val create = inflate.requireChild<TextView>(2131296843)
        inflate.requireChild<ImageView>(2131296897)
        inflate.requireChild<TextView>(2131296898)
        val desc = inflate.requireChild<TextView>(2131296899)
        val tagsGroup = inflate.requireChild<ChipGroup>(2131296956)
        val setCard = inflate.requireChild<MaterialCardView>(2131296988)
        val toolbar = inflate.requireChild<Toolbar>(R.id.toolbar)
        val layout = inflate as ConstraintLayout
        val createRoot = inflate.requireChild<View>(2131296996)
        val createLayout = createRoot as ConstraintLayout
        val flipItem = createRoot.requireChild<ToolboxItemView>(R.id.flip_item)
        val gradientItem = createRoot.requireChild<ToolboxItemView>(R.id.gradient_item)
        val h2Item = createRoot.requireChild<ToolboxItemView>(R.id.h2_item)
        val obliqueMaskItem = createRoot.requireChild<ToolboxItemView>(R.id.oblique_mask_item)
        val rotateItem = createRoot.requireChild<ToolboxItemView>(R.id.rotate_item)
        createRoot.requireChild<TextView>(2131296889)
        val createContent = IncludeToolboxCreateBinding(createLayout, flipItem, gradientItem, h2Item, obliqueMaskItem, rotateItem)
        val saveRoot = inflate.requireChild<View>(2131296997)
        val currentItem = saveRoot.requireChild<ToolboxItemView>(R.id.current_item)
        val loveItem = saveRoot.requireChild<ToolboxItemView>(R.id.love_item)
        val originItem = saveRoot.requireChild<ToolboxItemView>(R.id.origin_item)
        val saveLayout = saveRoot as ConstraintLayout
        saveRoot.requireChild<TextView>(2131296857)
        val sjkItem = saveRoot.requireChild<ToolboxItemView>(R.id.sjk_item)
        val saveContent = IncludeToolboxSaveBinding(saveLayout, currentItem, loveItem, originItem, sjkItem)
        val setRoot = inflate.requireChild<View>(2131296998)
        val bothItem = setRoot.requireChild<ToolboxItemView>(R.id.both_item)
        val homeFixItem = setRoot.requireChild<ToolboxItemView>(R.id.home_fix_item)
        val homeItem = setRoot.requireChild<ToolboxItemView>(R.id.home_item)
        val lockItem = setRoot.requireChild<ToolboxItemView>(R.id.lock_item)
        val setLayout = setRoot as ConstraintLayout
        setRoot.requireChild<TextView>(2131296889)
        val setContent = IncludeToolboxSetBinding(setLayout, bothItem, homeFixItem, homeItem, lockItem)
        val header = inflate.requireChild<TextView>(2131297003)
        val footer = inflate.requireChild<TextView>(2131297051)
        // The binding is assembled by hand from the views found above; the argument order must
        // match the ToolboxBinding constructor.
        val mBinding = ToolboxBinding(
            layout, save, closeIv, setTx, createBg, createCard, create, desc, tagsGroup, setCard,
            toolbar, createContent, saveContent, setContent, header, footer
        )
        toolboxBinding = mBinding
        toolboxLayout = layout
        // from throws IllegalArgumentException unless the view's layout params are
        // CoordinatorLayout params holding a BottomSheetBehavior, which is why it has to come
        // after the addView above.
        bottomSheet = BottomSheetBehavior.from(toolboxLayout)
        val context = first.getContext()
        val dip = context.dip(320)
        bottomSheet.peekHeight = dip
        // Hideable is required for state 5 (hidden), which toggleSheetState uses.
        bottomSheet.setHideable(true)
        val statusBarHeight = ImmersionBar.getStatusBarHeight(activity)
        toolbarHeight += statusBarHeight
        val layoutParams = toolbar.layoutParams
        layoutParams.height = toolbarHeight
        toolbar.layoutParams = layoutParams
        // The top padding pushes the toolbar's content below the status bar. It adds the sheet
        // root's top padding, not the toolbar's own.
        toolbar.setPadding(
            toolbar.paddingLeft, statusBarHeight + toolboxLayout.paddingTop,
            toolbar.paddingRight, toolbar.paddingBottom
        )
        // Only below API 24 (Android 7.0) are the home, lock and both items passed to setAllGone
        // with true.
        if (Build.VERSION.SDK_INT < 24) {
            setAllGone(arrayOf(homeItem, lockItem, bothItem), true)
        }
        bottomSheet.addBottomSheetCallback(ToolboxSheetCallback(this, mBinding))
        save.setOnClickListener(ToolboxClickListener(0, this, mBinding))
        setTx.setOnClickListener(ToolboxClickListener(1, this, mBinding))
        // ToolboxClickHandler gets indexes 0 to 5 and WallpaperLongClickListener gets 0 to 2 for
        // home, lock and both. Each WallpaperClickAction index from 0 to 7 below goes to exactly
        // one view, with close as 1.
        homeFixItem.throttleClicks(ToolboxClickHandler(0, this, mBinding))
        homeItem.throttleClicks(ToolboxClickHandler(1, this, mBinding))
        homeItem.setOnLongClickListener(WallpaperLongClickListener(mBinding, 0))
        lockItem.throttleClicks(ToolboxClickHandler(2, this, mBinding))
        lockItem.setOnLongClickListener(WallpaperLongClickListener(mBinding, 1))
        bothItem.throttleClicks(ToolboxClickHandler(3, this, mBinding))
        bothItem.setOnLongClickListener(WallpaperLongClickListener(mBinding, 2))
        originItem.throttleClicks(ToolboxClickHandler(4, this, mBinding))
        originItem.setOnLongClickListener(OriginLongClickListener(this, 0))
        currentItem.throttleClicks(ToolboxClickHandler(5, this, mBinding))
        currentItem.setOnLongClickListener(OriginLongClickListener(this, 1))
        loveItem.throttleClicks(WallpaperClickAction(this, 2))
        sjkItem.throttleClicks(WallpaperClickAction(this, 3))
        h2Item.throttleClicks(WallpaperClickAction(this, 4))
        gradientItem.throttleClicks(WallpaperClickAction(this, 5))
        obliqueMaskItem.throttleClicks(WallpaperClickAction(this, 6))
        rotateItem.throttleClicks(WallpaperClickAction(this, 7))
        flipItem.throttleClicks(WallpaperClickAction(this, 0))
        val dip8 = mBinding.contextOf().dip(8)
        val parent = closeIv.getParent() as View
        // Posting waits until layout has run. Before layout getHitRect returns an empty rect, and
        // the delegate has to be installed on the parent to catch touches outside the button.
        parent.post {
            // Widens the close button's touch area by 8dp on each side.
            val rect = android.graphics.Rect().also { closeIv.getHitRect(it) }
            rect.inset(-dip8, -dip8)
            parent.touchDelegate = android.view.TouchDelegate(rect, closeIv)
        }
        closeIv.throttleClicks(WallpaperClickAction(this, 1))
    }

    // Finds a required child view of the layout, failing like a generated view binding does.
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * In the BottomSheetBehavior constants, 3 is expanded, 4 collapsed and 5 hidden. An open sheet
     * (3 or 4) is hidden, and a hidden or moving sheet is collapsed to the 320dp peek height.
     */
    fun toggleSheetState() {
        if (isSheetOpen()) {
            bottomSheet.setState(5)
        } else {
            bottomSheet.setState(4)
        }
    }

    /**
     * The settling and dragging states (2 and 1) count as closed.
     */
    fun isSheetOpen(): Boolean {
        return arrayOf(3, 4).contains(bottomSheet.getState())
    }

    /**
     * setType 0 and 1 keep the defaults below (targetMode 1), 2 gives targetMode 2, and every
     * other value gives 3, each with its own progress message. Any branch can yield a null bitmap,
     * which stops the call with a toast.
     */
    fun applyWallpaper(setType: Int) {
        val fragment = this.fragment
        if (fragment == null) return
        val isAdded = fragment.isAdded
        if (!isAdded) return

        var message = "正在设置主屏幕"
        var targetMode = 1
        val bitmap: Bitmap?
        when (setType) {
            0 -> {
                bitmap = fragment.captureBitmap()
            }
            1 -> {
                // Case 1 crops the source bitmap to the part shown in effectPhotoView instead of
                // capturing the fragment.
                val binding = fragment.binding
                bitmap = if (fragment.bm == null) {
                    null
                } else {
                    // displayRect is the image's position in view pixels. A negative left or top
                    // means that much of the image is scrolled off screen.
                    val rect = binding.effectPhotoView.displayRect
                    if (rect == null) {
                        null
                    } else {
                        // Crop the part of the wallpaper currently visible in the photo view
                        val offsetX = Math.max(-rect.left, 0.0f)
                        val offsetY = Math.max(-rect.top, 0.0f)

                        val sourceBitmap = fragment.bm!!
                        // Converts view pixels to bitmap pixels. Example: a 2000x1000 bitmap shown
                        // 2400x1200 at left -300 in a 1080x1200 view gives scale 1000/1200 ≈ 0.833
                        // and rect2 = (250, 0, 1150, 1000).
                        val scale = sourceBitmap.height.toFloat() / rect.height()
                        val rect2 = RectF(
                            offsetX * scale,
                            offsetY * scale,
                            (offsetX + binding.effectPhotoView.width) * scale,
                            (offsetY + binding.effectPhotoView.height) * scale
                        )

                        val cutHeight = rect2.height().toInt()
                        val left = rect2.left.toInt()
                        val top = rect2.top.toInt()
                        // Keeps top plus height within the bitmap, since createBitmap throws
                        // IllegalArgumentException when the region passes the source's edge. In
                        // the example this is min(1000, 1000 - 0) = 1000.
                        val clippedHeight = Math.min(cutHeight, sourceBitmap.height - top)

                        val matrix = Matrix()
                        // Scales the cropped height back up to the view height; in the example
                        // 1200 / 1000 = 1.2.
                        matrix.postScale(
                            binding.effectPhotoView.height.toFloat() / clippedHeight.toFloat(),
                            binding.effectPhotoView.height.toFloat() / clippedHeight.toFloat()
                        )
                        // The width runs from the crop's left edge to the bitmap's right edge, not
                        // the visible width, so the example yields 1750x1000 scaled to 2100x1200,
                        // with filtering on.
                        Bitmap.createBitmap(
                            sourceBitmap,
                            left,
                            top,
                            (sourceBitmap.width - rect2.left).toInt(),
                            clippedHeight,
                            matrix,
                            true
                        )
                    }
                }
            }
            2 -> {
                bitmap = fragment.captureBitmap()
                message = "正在设置锁屏"
                targetMode = 2
            }
            else -> {
                bitmap = fragment.captureBitmap()
                message = "正在设置壁纸"
                targetMode = 3
            }
        }

        if (bitmap == null) {
            Toast.makeText(activity, "请等待壁纸加载完成", Toast.LENGTH_SHORT).show()
            return
        }

        // The dialog is shown before the coroutine starts so it is up while the wallpaper is being
        // applied.
        LoadingDialog.show(activity, message, false)
        activity.toolbox.setDimmed(false)
        val deferredAction = DeferredAction(4, activity, bitmap)
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        activity.lifecycleScope.launch(
            block = { applyWallpaperCoroutine(activity, bitmap, targetMode, deferredAction) }
        )
    }

    /** Fills the sheet's details: author, comic, resolution, file size and tags (a tapped tag is searched). */
    fun initWallpaper(wallpaper: Wallpaper) {
        val b = toolboxBinding
        b.authorTv.text = wallpaper.author
        b.comicTv.text = wallpaper.comic
        b.resolutionTv.text = "${wallpaper.width} * ${wallpaper.height}"
        b.sizeTv.tag = wallpaper
        // Clearing the text keeps the previous wallpaper's size from showing while
        // toolboxFileSizeJob runs. The tag ties the view to this wallpaper.
        b.sizeTv.text = ""
        // Whether the wallpaper is local decides the flag passed to setAllGone for the home,
        // origin and love items.
        setAllGone(arrayOf(b.toolboxSet.homeItem, b.toolboxSave.originItem, b.toolboxSave.loveItem), wallpaper.isLocal())
        activity.lifecycleScope.launch { toolboxFileSizeJob(this@ToolboxPanel, wallpaper, b) }
        // Blank tags are dropped, and when none are left the whole group is hidden.
        val tags = wallpaper.tags.filter { it.isNotBlank() }
        b.tagsGroup.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        // Chips from the previous wallpaper are removed so tags do not pile up across calls.
        b.tagsGroup.removeAllViews()
        tags.forEach { tag ->
            val tv = TextView(activity)
            tv.setBackgroundResource(R.drawable.toolbox_tags_btn)
            tv.setTextColor(activity.resources.getColor(R.color.font_white))
            tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 12f)
            tv.text = tag
            tv.setPadding(activity.dip(10), activity.dip(3), activity.dip(10), activity.dip(3))
            // The tag is wrapped in # marks for the search. launchWhenStarted runs it only while
            // the activity is at least STARTED.
            tv.setOnClickListener { activity.lifecycleScope.launchWhenStarted(SearchCategoryAction("#$tag#", this, "", false)) }
            // -2 is WRAP_CONTENT, so each chip takes its text's size with a 4dp start margin.
            b.tagsGroup.addView(tv, ChipGroup.LayoutParams(-2, -2).apply { marginStart = activity.dip(4) })
        }
    }

    /**
     * Stores the flag and maps it to the sheet's alpha: true gives 1.0 and false gives 0.2.
     */
    fun setDimmed(dimmed: Boolean) {
        this.dimmed = dimmed
        toolboxLayout.setAlpha(if (dimmed) 1.0f else 0.2f)
    }
}

/** ToolboxClickHandler is an (Any?) -> Any? action; it is throttled like any click. */
private fun View.throttleClicks(onClick: (Any?) -> Any?) = throttleViewClicks { v: View? -> onClick(v); Unit }
