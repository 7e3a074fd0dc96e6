/*
 * Runs the app's main screen: a two-column staggered grid of wallpapers fed by the view model's
 * wallpapers LiveData, a navigation drawer, and a bottom navigation bar with a glass effect.
 * onCreate inflates the layout, builds the two helper holders around the bindings, and only then
 * calls the setup methods, because every one of them reads those lateinit fields. The setup
 * methods register LiveData observers for user, settings and app state against this activity's
 * lifecycle. A scroll listener hides the bottom bars while the grid is dragged, and
 * updateContentHeight keeps the top blur background sized to the status bar area plus the toolbar.
 */
package me.velraren.awsl.ui.main

import app.ui.actions.LiveDataObserver
import app.ui.throttleClicks
import glass.BottomNavGlassListener
import glass.GlassEffect
import launcher.pressAgain
import app.listeners.ActionDispatcher
import app.ui.handlers.MainActionHandler
import app.ui.handlers.GestureHandler
import app.ui.handlers.GestureTouchListener
import app.ui.handlers.MainContentClickHandler
import app.ui.handlers.MainSortListener
import app.ui.handlers.NavigationListener
import app.ui.handlers.ShareDataHolder
import app.ui.handlers.SwitchCheckListener
import app.wallpaper3.DispatchFunction1
import app.wallpaper3.UserSession
import app.wallpaper4.SettingsProvider
import app.settings.SettingsStore
import com.gyf.immersionbar.ImmersionBar
import viewmodel.ViewModelHelper
import wallpaper.KindObserver
import app.account.actions.ActionLambda

import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.prefs.observe
import com.tencent.bugly.crashreport.CrashReport


import me.velraren.awsl.R
import me.velraren.awsl.app.AwslApp
import me.velraren.awsl.databinding.ActivityMainBinding
import me.velraren.awsl.databinding.DrawerHeaderBinding
import me.velraren.awsl.databinding.IncludeMainContentBinding
import me.velraren.awsl.databinding.SwitchItemBinding
import me.velraren.base.BaseActivity
import me.velraren.widget.DividerDecoration

import org.jetbrains.anko.dip

class MainActivity : BaseActivity() {
    companion object {
        const val DEFAULT_SCROLL_MODE = 0
    }

    /**
     * binding0 is the whole activity layout and binding is its included app bar content; both are
     * assigned in onCreate before any setup method, since reading a lateinit field earlier throws.
     */
    lateinit var binding0: ActivityMainBinding
    lateinit var binding: IncludeMainContentBinding

    /**
     * Only read in setupLifecycle: when true, syncData is requested once the activity is resumed.
     */
    var restored: Boolean = false

    val viewModel: MainVM by ViewModelHelper.lazyViewModel(this, MainVM::class)

    lateinit var mainBottomNav: ShareDataHolder
    lateinit var mainDrawer: NavigationListener

    /**
     * All of its pending callbacks and messages are removed in onDestroy.
     */
    private val handler = Handler()

    /**
     * Two vertical spans; this one instance is handed to the grid in onCreate.
     */
    private val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    val adapter = MainAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies to the views inflated afterwards.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)

        val localBinding = ActivityMainBinding.inflate(layoutInflater)
        binding0 = localBinding
        binding = localBinding.appBarMain
        toolbar = binding.toolbar
        // Both holders are built before setupDrawer, setupGlassEffect and setupConfig, which read
        // them.
        mainBottomNav = ShareDataHolder(binding)
        mainDrawer = NavigationListener(this, binding0, binding)

        setContentView(binding0.root)

        ImmersionBar.with(this)
            .statusBarView(2131296928)
            .statusBarColor(2131099702)
            .titleBar(binding.toolbar)
            .statusBarAlpha(0.2f)
            .init()

        // Posted so that the heights are measured first; true marks the first attempt, which may
        // retry once when heights tie.
        binding.locateContainer.post { updateContentHeight(true) }

        binding.gridView.apply {
            layoutManager = this@MainActivity.layoutManager
            // dip(4) converts 4 dp to pixels for the spacing between grid items.
            addItemDecoration(DividerDecoration(this@MainActivity.dip(4)))
            adapter = this@MainActivity.adapter
        }

        // Load-more is not triggered while the items do not fill the visible list.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)

        setupDrawer()
        setupGlassEffect()
        setListener()
        setupConfig()
        setupLiveData()
        setupLifecycle()
    }

    private fun setListener() {
        binding.apply {
            toolbar.setOnTouchListener(
                GestureTouchListener(
                    GestureDetectorCompat(
                        root.context,
                        GestureHandler(this, 0)
                    )
                )
            )
            // Hides the bottom bars while the list is dragged and brings them back after it stops.
            gridView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                val contentBinding = this@apply
                // A single runnable instance, so removeCallbacks cancels exactly the pending show
                // posted at idle.
                val showRunnable = Runnable { setBarsVisible(true) }

                fun setBarsVisible(visible: Boolean) {
                    val binding = contentBinding
                    val bottomNav = binding.bottomNav
                    val parent = bottomNav.parent as ViewGroup
                    val shadow = binding.bottomShadow
                    // Hidden bars slide down by the parent's y plus the nav and shadow heights,
                    // for example 1800 + 150 + 10 = 1960 px, which moves them past the bottom
                    // edge.
                    val offset = if (visible) {
                        0f
                    } else {
                        parent.y + bottomNav.height + shadow.root.height
                    }
                    val alpha = if (visible) 1f else 0f

                    val glassIv = binding.bottomGlassIv
                    // Running animations are cancelled first, so a new hide or show starts from
                    // the current position instead of racing the old one.
                    glassIv.animate().cancel()
                    bottomNav.animate().cancel()
                    shadow.root.animate().cancel()
                    glassIv.animate().alpha(alpha).translationY(offset).start()
                    bottomNav.animate().alpha(alpha).translationY(offset).start()
                    shadow.root.animate().alpha(alpha).translationY(offset).start()
                    // The worker card only fades; it is not moved.
                    binding.workerCard.animate().alpha(alpha).start()
                }

                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(rv, newState)
                    val binding = contentBinding
                    val r = showRunnable
                    val gv = binding.gridView
                    when (newState) {
                        // Dragging cancels any pending show and hides the bars; a fling's settling
                        // state is not handled, so the bars stay hidden until the list is idle.
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            gv.handler.removeCallbacks(r)
                            setBarsVisible(false)
                        }

                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // After the list stops, the bars return 700 ms later unless a new drag
                            // cancels the runnable first.
                            gv.handler.postDelayed(r, 700)
                        }
                    }
                }
            })
            // Refresh and load-more each get their own MainSortListener instance.
            refreshLayout.setOnRefreshListener(MainSortListener(this@MainActivity))
            refreshLayout.setOnLoadMoreListener(MainSortListener(this@MainActivity))
            adapter.onItemLongClick = MainActionHandler(this@MainActivity, 1)
            workerCard.throttleClicks(MainContentClickHandler(this, 0)::invoke)
        }
    }

    private fun setupDrawer() {
        mainDrawer.apply {
            // The toggle links the drawer to the toolbar icon; syncState matches the icon to the
            // drawer's current open or closed state.
            ActionBarDrawerToggle(
                activity,
                mainBinding.drawerLayout,
                contentBinding.toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
            ).apply {
                syncState()
                drawerArrowDrawable.apply { color = Color.WHITE }
            }

            mainBinding.navigationView.apply {
                // Child 0 of the navigation view has its vertical scrollbar turned off.
                getChildAt(0).apply {
                    isVerticalScrollBarEnabled = false
                }
            }

            UserSession.userLiveData.observe(activity, DispatchFunction1(mainBinding, 6)::invoke)
        }
    }

    private fun setupConfig() {
        mainDrawer.apply {
            // The drawer header is the navigation view's first header view.
            val headerBinding = DrawerHeaderBinding.bind(mainBinding.navigationView.getHeaderView(0))
            headerBinding.headerContainer.setOnClickListener(
                com.google.android.material.datepicker.wfieo(mainBinding, 1)
            )
            // The drawer holder itself handles navigation item selection.
            mainBinding.navigationView.setNavigationItemSelectedListener(this)
            // The switch is wired only when nightLazy yields an item that has an action view.
            nightLazy.value?.apply {
                actionView?.apply {
                    val switchCompat = SwitchItemBinding.bind(this).switchView
                    val settings = SettingsStore.instance
                    // The switch follows the blurR16 setting, and its own changes go to
                    // SwitchCheckListener.
                    settings::blurR16.observe(activity, DispatchFunction1(switchCompat, 7)::invoke)
                    switchCompat.setOnCheckedChangeListener(
                        SwitchCheckListener(switchCompat, mainBinding)
                    )
                }
            }
        }
        val settings = SettingsStore.instance
        settings::fixSize.observe(this, MainActionHandler(this, 2))
    }

    private fun setupLiveData() {
        UserSession.userLiveData.observe(this, MainContentClickHandler(binding, 1))

        // Each new wallpaper list from the view model is passed to KindObserver along with the
        // content binding and this activity.
        viewModel.wallpapers.observe(this, KindObserver(4, binding, this))

        AwslApp.stateLiveData.observe(this, MainActionHandler(this, 3))

        val settings = SettingsStore.instance
        settings::autoChangeType.observe(this, MainActionHandler(this, 0))

        mainDrawer.apply {
            val drawerSettings = SettingsStore.instance
            drawerSettings::drawerSjk.observe(
                activity,
                ActionLambda(3, this, mainBinding)
            )
            UserSession.mediatorUser.observe(activity, LiveDataObserver(this, 5))
        }
    }

    private fun setupGlassEffect() {
        // The effect is started on the bottom glass image before the bottom nav listener is added
        // to it.
        val config = GlassEffect(mainBottomNav.binding.bottomGlassIv)
        config.start()
        config.listeners.add(BottomNavGlassListener(mainBottomNav.bottomNavLazy.value))

        (mainBottomNav.bottomNavLazy.value).menu.apply {
            // For each menu item, clearing and then restoring checkable leaves every item
            // unchecked while still checkable.
            repeat(size()) { index ->
                getItem(index).apply {
                    isCheckable = false
                    setChecked(false)
                    setCheckable(true)
                }
            }
        }
        mainBottomNav.bottomNavLazy.value.setOnNavigationItemSelectedListener(
            ActionDispatcher(mainBottomNav, 19)
        )
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, so nothing posted runs after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun setupLifecycle() {
        // The block suspends until the activity is resumed; both result callbacks are empty, so
        // the sync outcome is ignored here.
        lifecycleScope.launchWhenResumed {
            if (restored) {
                viewModel.syncData(object : ILoadResult {
                    override fun onSuccess(result: String?) {
                    }

                    override fun onFail(msg: String) {
                    }
                })
            }
        }
    }

    // Sizes the top background to cover the status bar view and the toolbar,
    // retrying after the next layout pass while the heights are not ready yet.
    fun updateContentHeight(resetContent: Boolean) {
        binding.run {
            val tab = locateContainer
            // For example, a 24 px status bar area and a 56 px toolbar give 80 px.
            val newContentHeight = tab.height + toolbar.height

            // Retries on the next frame while the sum is smaller than the current blur or toolbar
            // height, or not larger than locateContainer alone, which is the case while the
            // toolbar still measures 0.
            if (newContentHeight < ivBlur.height ||
                newContentHeight < toolbar.height ||
                newContentHeight <= locateContainer.height
            ) {
                locateContainer.post { updateContentHeight(false) }
                return
            }

            // A sum equal to the blur or toolbar height is retried once on the first call; the
            // posted retry passes false, so the second time it falls through and applies the
            // height.
            if (newContentHeight == ivBlur.height ||
                newContentHeight == toolbar.height
            ) {
                if (resetContent) {
                    locateContainer.post { updateContentHeight(false) }
                    return
                }
            }

            // The new height is written into the existing layout params, and requestLayout makes
            // it take effect.
            ivBlur.layoutParams.apply { height = newContentHeight }.also { ivBlur.requestLayout() }
        }

    }

    override fun onBackPressed() {
        // An open drawer is closed first, and the back press ends there.
        if (binding0.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding0.drawerLayout.closeDrawer(GravityCompat.START)
        } else if (pressAgain(this)) {
            return
        } else {
            // Before the default back handling, a caught exception with this message is reported
            // through CrashReport.
            CrashReport.postCatchedException(Throwable("无法返回桌面"))
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_more_info -> {
                // The target activity is named by its class name string, not by a class reference.
                startActivity(Intent().apply {
                    component = ComponentName(
                        this@MainActivity,
                        "me.velraren.awsl.WorkActivity"
                    )
                })
                true
            }

            R.id.action_wallpaper_list -> {
                // A null list counts as empty, and search is opened only when there is at least
                // one wallpaper.
                val data = viewModel.wallpapers.value ?: emptyList()
                if (data.isNotEmpty()) {
                    SettingsProvider.openSearch(this, data, "")
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with a result intent scrolls the grid, using extra.position, which
        // defaults to 0 when absent.
        if (data != null && requestCode == 1) {
            val position =
                data.getIntExtra("extra.position", 0)
            binding.gridView.scrollToPosition(position)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        // Returning true makes the inflated menu show.
        return true
    }
}
