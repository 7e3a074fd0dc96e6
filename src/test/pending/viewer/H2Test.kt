// H2 rule (parked, not yet diagnosed): the h2 item calls applyDisplayMode(true); the effect turns on and the image
// keeps its BitmapDrawable, but its layout height stays 0 instead of reaching preferH2Height within waitFor
// (BlurPhotoEffect.applyBlur -> animateHeightSuspend). Goes into ViewerTest (import me.velraren.awsl.prefs.AppPrefs).
    @Test
    fun h2ModeShrinksTheImageToThePreferredHeight() {
        AppDriver.useTestClock()
        AppPrefs.default.preferH2Height = 300
        val a = open(feed())
        val f = loaded(a)
        AppDriver.click(a.toolbox.toolboxBinding.toolboxCreate.h2Item)
        AppDriver.waitFor("the image has the H2 height") { f.binding.wallpaperIv.layoutParams.height == 300 }
        assertTrue(f.isEffectEnabled())
    }
