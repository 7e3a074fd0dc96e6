/*
 * Logs in before each test with a password through UserSession, then opens the share screen and
 * drives its view pager tabs: upload, the user's uploads, and approved uploads. upload() writes a
 * PNG of the requested size to the cache and answers the image picker's GET_CONTENT request with
 * its file URI. It waits until the form shows that size, fills the remaining fields and submits.
 * The tests then wait for the view model's result or message, or for the lists to fill.
 */
package me.velraren.awsl.share

import me.velraren.awsl.AppCase
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper3.UserSession
import kotlinx.coroutines.runBlocking
import me.velraren.awsl.AppDriver
import me.velraren.awsl.AppDriver.waitFor
import me.velraren.awsl.ui.share.ApproveListFragment
import me.velraren.awsl.ui.share.MyShareActivity
import me.velraren.awsl.ui.share.UploadFragment
import me.velraren.awsl.ui.share.UploadListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The share screen's three tabs against the backend stand-in, logged in as alice. */
@RunWith(RobolectricTestRunner::class)
class ShareTest : AppCase() {
    @Before
    fun login() {
        AppDriver.useTestClock()
        // loginWithPassword is only called once UserSession reports that it is ready.
        waitFor("the session is loaded") { UserSession.ready }
        // runBlocking makes the login call finish before the wait on the user LiveData starts.
        runBlocking { UserSession.loginWithPassword("alice", "alice-pass-1") }
        waitFor("alice is logged in") { UserSession.userLiveData.value?.username == "alice" }
    }

    private fun open(): MyShareActivity =
        Robolectric.buildActivity(MyShareActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MyShareActivity::class.java)).setup().get()

    /**
     * reified lets the check `it is T` run at run time; index must be the position of the tab that
     * holds a T.
     */
    private inline fun <reified T : Fragment> tab(activity: MyShareActivity, index: Int): T {
        activity.binding.viewPager.currentItem = index
        // A fragment counts only once its view exists; the lookup below then returns the first
        // fragment of type T.
        waitFor("tab $index shows") { activity.supportFragmentManager.fragments.any { it is T && it.view != null } }
        return activity.supportFragmentManager.fragments.first { it is T } as T
    }

    /** A picked image, the form filled in, submitted: the stand-in holds the draft. */
    private fun upload(activity: MyShareActivity, width: Int, height: Int): UploadFragment {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "pick-${width}x$height.png")
        // PNG is lossless, so Bitmap.compress ignores the quality of 100 here.
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val upload = tab<UploadFragment>(activity, 0)
        AppDriver.click(upload.binding.descSection.chooseBtn)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The file URI goes back as a RESULT_OK picker result, so the fragment loads the image as
        // if a user had chosen it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The form reports the picked size as width*height, for example "1300*1700" for the first
        // test's image.
        waitFor("the picked image's size fills the form") { upload.binding.toolboxSection.licenseInput.inputEt.text.toString() == "$width*$height" }
        upload.binding.toolboxSection.categoryInput.inputEt.setText("aki")
        upload.binding.toolboxSection.tagInput.inputEt.setText("星海旅人")
        upload.binding.toolboxSection.priceInput.inputEt.setText("星空,夜景")
        AppDriver.click(upload.binding.toolboxSection.submitBtn)
        return upload
    }

    @Test
    fun uploadTabSendsTheDraft() {
        val activity = open()
        // A 1300x1700 image is accepted; the 1080x1920 image in the next test is refused as too
        // small.
        val upload = upload(activity, 1300, 1700)
        waitFor("the upload is accepted") { upload.viewModel.loadingData.value == "提交成功" }
        val list = tab<UploadListFragment>(activity, 1)
        // The as? cast makes any value other than a list count as not loaded yet.
        waitFor("my uploads list it") { (list.viewModelLazy.value.listData.value as? List<*>)?.isNotEmpty() == true }
    }

    @Test
    fun aSmallImageIsRefused() {
        val upload = upload(open(), 1080, 1920)
        waitFor("the size is refused") { upload.viewModel.messageData.value == "壁纸分辨率过低，请重新选择" }
    }

    @Test
    fun approvedTabPagesAlicesWallpapers() {
        val approved = tab<ApproveListFragment>(open(), 2)
        val grid = AppDriver.find(approved.requireView(), RecyclerView::class.java)!!
        // The approved grid must show exactly two items for the logged-in user.
        waitFor("alice's approved uploads show") { (grid.adapter?.itemCount ?: 0) == 2 }
    }
}
