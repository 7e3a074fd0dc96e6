/*
 * Runs a screen that requires a logged-in session and then draws a Compose page whose content
 * switches on the value of UserSession.mediatorUser. When that value is false, the page shows only
 * a tappable upgrade notice. Otherwise it shows a custom category card above a grid of category
 * cards taken from the view model. onCreate checks the login before anything else, then sets the
 * content and registers two LiveData observers. The grid is built along PageBody, Comics,
 * ComicRowList, ComicRow and ComicItem, and every card tap goes through OpenCategoryAction with
 * this activity as the first argument.
 */
package me.velraren.awsl.ui.category

import app.ui.lambda.Category
import app.ui.lambda.CategoryActivityAction
import app.ui.lambda.ObserverLambda
import app.ui.lambda.OpenCategoryAction
import androidx.compose.runtime.livedata.observeAsState
import coil.compose.rememberImagePainter
import me.velraren.awsl.ui.components.AwslThemeColors
import ui.scaffold
import app.wallpaper3.UserSession
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import viewmodel.lazyViewModel
import kotlin.contracts.ExperimentalContracts
import me.velraren.base.BaseActivity
import me.velraren.awsl.ui.account.LoginActivity

/**
 * The composables below are member functions, so their click handlers can pass
 * this@CategoryActivity to the action classes without the activity being handed down as a
 * parameter.
 */
@OptIn(ExperimentalContracts::class)
class CategoryActivity: BaseActivity() {
    val viewModelLazy = lazyViewModel(CategoryVM::class)
    /**
     * The view model is read through the viewModelLazy delegate, so nothing here touches it until
     * onCreate or the composition first reads viewModel.
     */
    private val viewModel: CategoryVM by viewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The login check runs before setContent and before both observers are registered. With
        // the early return, a user who is not logged in gets a toast, the login screen and a
        // finished activity, and no UI or observation is ever set up.
        if (!UserSession.isLoggedIn()) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show()
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        // Content is set before the observers are added. The composition reads mediatorUser and
        // categoriesLiveData through observeAsState itself, so it does not depend on the observers
        // below having fired.
        setContent {
            PageBody()
        }

        // The comics load once the session says the user is pro.
        UserSession.mediatorUser.observe(this) { ObserverLambda(this, 0).invoke(it) }

        // A login or pro message opens the login or donate screen.
        viewModel.messageData.observe(this) { ObserverLambda(this, 1).invoke(it) }
    }

    @Composable
    fun Comics(
        modifier: Modifier,
        categories: List<Category>
    ) {
        Column(modifier = modifier) {
            Text(
                text = "作 品",
                modifier = Modifier.padding(horizontal = 12.dp),
                color = MaterialTheme.colors.onPrimary.copy(alpha = 0.8f),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.h6
            )

            // 作品
            ComicRowList(categories)

            // footer
            Spacer(modifier = Modifier.size(20.dp))
        }
    }

    @Composable
    fun ComicRowList(categories: List<Category>) {
        // chunked(3) splits the list into rows of at most three, and only the last row can be
        // short. For example, 7 categories give rows of 3, 3 and 1, and an empty list gives no
        // rows and draws nothing.
        categories.chunked(3).also { chunks ->
            // 一行一行展示
            Column {
                chunks.forEach {
                    Spacer(modifier = Modifier.size(8.dp))
                    // ComicRow keeps its default size of 3, which matches the chunk size used
                    // above. If the two numbers differed, rows would be padded to the wrong width.
                    ComicRow(it)
                }
            }
        }
    }

    @Composable
    fun ComicRow(
        categories: List<Category>,
        size: Int = 3,
    ) {
        // 漫画行
        Row(modifier = Modifier.padding(horizontal = 10.dp)) {
            // The 8dp spacer goes only between cards, never before the first one. Each card takes
            // weight 1, so the cards in a row share its width equally.
            categories.forEachIndexed { i, category ->
                if (i != 0) {
                    Spacer(modifier = Modifier.size(8.dp))
                }
                ComicItem(
                    modifier = Modifier.weight(1.0f),
                    category = category
                )
            }

            // pad the last row with empty slots
            if (categories.size < size) {
                // Each empty slot gets the same 8dp gap and weight-1 box as a real card, so a
                // short last row lines up with the full rows. For example, a row of 1 runs the
                // loop for i = 1 and 2, adding two blank slots, and the single card keeps a third
                // of the width.
                for (i in categories.size until size) {
                    Spacer(modifier = Modifier.size(8.dp))
                    Box(modifier = Modifier
                        .weight(1.0f)
                        .fillMaxWidth())
                }
            }
        }
    }

    @Composable
    fun ComicItem(
        modifier: Modifier,
        category: Category
    ) {
        // aspectRatio takes width over height, so each card is about 1.57 times as tall as its
        // weighted width.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(0.638f)
                .clickable {
                    // Tapping a card opens the category's wallpapers.
                    OpenCategoryAction(this@CategoryActivity, category, 0).invoke()
                },
            elevation = 10.dp,
            shape = RoundedCornerShape(4.dp),
        ) {
            Box {
                Image(
                    painter = rememberImagePainter(
                        category.thumbUrl,
                    ),
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    contentDescription = "cover",
                )
                // The name is pinned to the bottom of the cover over a background at half opacity.
                // Because the background comes before the vertical padding in the modifier chain,
                // the tinted strip also covers that padding.
                Text(
                    text = category.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(MaterialTheme.colors.background.copy(alpha = 0.5f))
                        .padding(vertical = 10.dp),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    @Composable
    fun UpgradeTips() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            // 升级提示信息
            Text(
                text = "暂时仅开放给 PRO 用户 >",
                modifier = Modifier
                    .padding(top = 100.dp)
                    .clickable {
                        // This is the only action on the upgrade notice, and the whole padded text
                        // area responds to taps.
                        CategoryActivityAction(this@CategoryActivity, 0).invoke()
                    }
                    .padding(8.dp),
                color = AwslThemeColors.fontPro,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp
            )
        }
    }

    /**
     * 自定义分类
     */
    @Composable
    fun CustomCategory() {
        // The custom card uses the fixed Category.LANDSCAPE value rather than anything from the
        // view model, so it looks the same whatever the channel returns.
        val type = Category.LANDSCAPE
        Card(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(top = 18.dp)
                .fillMaxWidth()
                .height(80.dp)
                .clickable {
                    // This card uses the same OpenCategoryAction as the grid cards, but passes 1
                    // where ComicItem passes 0.
                    OpenCategoryAction(this@CategoryActivity, type, 1).invoke()
                },
            shape = RoundedCornerShape(10.dp),
            elevation = 10.dp,
        ) {
            Box {
                Image(
                    painter = rememberImagePainter(
                        type.thumbUrl,
                    ),
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    contentDescription = "cover",
                )
                Text(
                    text = type.name,
                    modifier = Modifier
                        .align(Alignment.Center),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 10.sp,
                    // 使行间距消失以使文字垂直居中
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                )
            }
        }
    }

    /**
     * 分类页的 UI 主体部分
     */
    @Composable
    fun PageBody() {
        // Both observeAsState reads in this block subscribe the composition. A change to the
        // session value swaps between the notice and the list, and a new categories value redraws
        // the grid, with no call from onCreate needed. Until mediatorUser emits, the default false
        // shows the notice.
        scaffold(
            title = "分类",
        ) {
            // Users who are not pro see only the upgrade notice and no category list is built.
            if (!UserSession.mediatorUser.observeAsState(false).value) {
                // 升级提示
                UpgradeTips()
            } else {
                Column {
                    // 自定义分类
                    CustomCategory()
                    // 作品列表
                    Comics(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(vertical = 0.dp),
                        // the comics the channel answered, empty until they arrive
                        categories = viewModel.categoriesLiveData.observeAsState(emptyList()).value
                    )
                }
            }
        }
    }
}
