// J11 (parked): passes the disclaimer, inserts into MediaStore (IS_PENDING, image/png), downloads the original
// through Glide; the copy into the inserted uri then fails under Robolectric on Java 17: ContentResolver's
// openOutputStream reflects on java.io.FileDescriptor.fd, which needs
// --add-opens java.base/java.io=ALL-UNNAMED in surefire's argLine (pom.xml, not this helper's file).
// Goes into ViewerTest (its open/feed/loaded helpers) once that flag is set.
    @Test
    fun j11_savesTheOriginalToTheGalleryAfterTheDisclaimer() {
        AppDriver.useTestClock()
        val a = open(feed())
        loaded(a)
        AppDriver.waitFor("the toolbox is ready") { a.toolbox.dimmed }
        val origin = a.toolbox.toolboxBinding.toolboxSave.originItem
        AppDriver.click(origin)
        val disclaimer = AppDriver.next(a, DisclaimerActivity::class.java)
        AppDriver.click(disclaimer.findViewById<android.view.View>(R.id.first_tv)!!)
        AppDriver.click(origin)
        val resolver = shadowOf(a.contentResolver)
        AppDriver.waitFor("the image is in MediaStore") {
            resolver.insertStatements.any { it.uri.toString().startsWith(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY).toString()) }
        }
        val values = resolver.insertStatements.last().contentValues
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE))
        AppDriver.waitFor("the save is confirmed") { a.viewModel.loadingData.value == "已保存到相册" }
    }

// H2 rule (parked, not yet diagnosed): the h2 item calls applyDisplayMode(true); the image's height did not reach
// preferH2Height within waitFor (BlurPhotoEffect.applyBlur -> animateHeightSuspend). Needs AppPrefs import.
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
