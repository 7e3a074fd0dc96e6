/*
 * Builds the Compose screen for choosing a timed change mode and for starting or stopping it,
 * backed by AutoChangeSettingsVM. onCreate sets the content to PageBody, which wraps
 * AutoChangePageBody in a titled scaffold and passes this activity to it; the other composables
 * here are public members reachable through that activity reference. The selected mode and the
 * schedule caption come from the view model's LiveData. Clicks on rows and buttons go to
 * AutoChangeInputHandler and AutoChangeAction, with this activity as the first argument. onCreate
 * registers observers for toast messages and loadingData right after setting the content.
 */
package me.velraren.awsl.ui.settings

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.scaffold
import settings.compose.AutoChangeAction
import settings.compose.AutoChangeButtonContent
import settings.compose.AutoChangeByDaysContent
import settings.compose.AutoChangeByHoursRow
import settings.compose.AutoChangeInputHandler
import me.velraren.awsl.ui.settings.AutoChangeType as AutoChangeMode
import settings.compose.AutoChangePageBody
import me.velraren.base.BaseActivity

class AutoChangeSettingsActivity : BaseActivity() {

    /**
     * Created lazily by the activity-ktx viewModels delegate and scoped to this activity, so the
     * same instance survives configuration changes.
     */
    val viewModel: AutoChangeSettingsVM by viewModels()
    /** The name the page's compose parts and button actions use for the view model. */
    val mViewModel: AutoChangeSettingsVM get() = viewModel

    /*    ------------------------------
            页面主体内容
       ------------------------------ */

    @Composable
    fun PageBody() {
        // Inside the lambda the activity is named with this@ because the scaffold block may have
        // its own receiver; AutoChangePageBody's result is invoked at once, so it runs as part of
        // this composition.
        scaffold("自动更换设置") {
            AutoChangePageBody(this@AutoChangeSettingsActivity)()
        }
    }

    /*    ------------------------------
            自动更换开关项
       ------------------------------ */

    @Composable
    fun Title() {
        // Section header: a thin accent bar followed by a half-transparent label, where weight(1f)
        // gives the label all remaining row width.
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 1.2 dp top padding pushes the 2 x 10 dp bar slightly below center, and clip
            // comes before background so the fill is rounded.
            Box(
                modifier = Modifier
                    .padding(top = 1.2.dp, end = 6.dp)
                    .width(2.dp)
                    .height(10.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(MaterialTheme.colors.secondary)
            )

            Text(
                modifier = Modifier.weight(1f),
                text = "定时更换",
                color = Color.White.copy(alpha = 0.5f),
                fontSize = 14.sp
            )
        }
    }

    /**
     * 按小时控制行
     */
    @Composable
    fun AutoChangeByHours(
        enabled: Boolean,
        onClick: () -> Unit
    ) {
        // Modifier order matters: the 15 dp top gap lies outside clickable, while the 5 dp
        // vertical padding lies inside it. ItemBox then appends its 20 dp horizontal padding and
        // 40 dp height, so the click area is 50 dp tall and full width, but the drawn surface is
        // 40 dp tall and inset 20 dp per side.
        ItemBox(
            modifier = Modifier
                .padding(top = 15.dp)
                .clickable { onClick() }
                .padding(vertical = 5.dp),
            selected = enabled
        ) {
            // The row content receives the selection flag, and the returned composable is invoked
            // immediately.
            AutoChangeByHoursRow(this@AutoChangeSettingsActivity, enabled)()
        }
    }

    /**
     * 按天控制行
     */
    @Composable
    fun AutoChangeByDays(
        enabled: Boolean,
        onClick: () -> Unit
    ) {
        // Mirrors the hours row, but the 15 dp gap is below it. The two surfaces are therefore
        // separated only by the two 5 dp inner paddings, 10 dp in total.
        ItemBox(
            modifier = Modifier
                .padding(bottom = 15.dp)
                .clickable { onClick() }
                .padding(vertical = 5.dp),
            selected = enabled
        ) {
            // The selection flag is passed as hideUnit.
            AutoChangeByDaysContent(
                activity = this@AutoChangeSettingsActivity,
                hideUnit = enabled
            )
        }
    }

    /**
     * Caller modifiers come first, and this box's padding and size are appended after them. A
     * selected row gets the surface color and a 0.3 dp secondary border; otherwise it is
     * transparent with no border, so the column's tinted background shows through.
     */
    @Composable
    fun ItemBox(
        modifier: Modifier,
        selected: Boolean = false,
        content: @Composable () -> Unit
    ) {
        Surface(
            modifier = modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .height(40.dp),
            shape = RoundedCornerShape(6.dp),
            color = if (selected) {
                MaterialTheme.colors.surface
            } else {
                Color.Transparent
            },
            border = if (selected) {
                BorderStroke(
                    width = 0.3.dp,
                    color = MaterialTheme.colors.secondary
                )
            } else {
                null
            },
            content = content,
        )
    }

    @Composable
    fun AutoChangeSettings() {
        // Read during composition so the click lambdas below can hand the current focus manager to
        // the input handler.
        val focusManager = LocalFocusManager.current
        // In preview (inspection mode) there is no real view model, so a fixed ByHours state
        // stands in. At runtime the LiveData is observed with None as the fallback, and None
        // highlights neither row. Both branches yield a State, which lets the by delegate work
        // either way.
        val changeType by if (LocalInspectionMode.current) {
            remember { mutableStateOf(AutoChangeMode.ByHours) }
        } else {
            viewModel.changeType.observeAsState(AutoChangeMode.None)
        }

        // The 8 dp top padding comes after background, so it sits inside the tinted card. There is
        // no inner bottom padding; the days row's 15 dp bottom gap supplies that space.
        Column(
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .padding(top = 25.dp)
                .background(
                    Color.White.copy(alpha = .1f),
                    RoundedCornerShape(8.dp)
                )
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Title()
            // The mode is compared by equality, so exactly one row can be selected at a time, or
            // none when the mode is None.
            AutoChangeByHours(
                changeType == AutoChangeMode.ByHours,
            ) { AutoChangeInputHandler.onHours(this@AutoChangeSettingsActivity, focusManager) }

            AutoChangeByDays(
                changeType == AutoChangeMode.ByDays,
            ) { AutoChangeInputHandler.onDays(this@AutoChangeSettingsActivity, focusManager) }
        }
    }

    /*    ------------------------------
            页脚提示
        ------------------------------ */

    @Composable
    fun SettingsButtons() {
        // A caption line sits above a row of two action buttons.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The 50 dp box aligns its text to BottomEnd, and the 4 dp bottom padding keeps the
            // caption 4 dp above the buttons.
            Box(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .height(50.dp)
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
                contentAlignment = Alignment.BottomEnd
            ) {
                // The preview shows a sample caption; at runtime the caption is empty until
                // titleView supplies a value.
                val title by if (LocalInspectionMode.current) {
                    remember { mutableStateOf("下次: 1 分钟后") }
                } else {
                    viewModel.titleView.observeAsState("")
                }

                Text(
                    text = title,
                    color = Color.White.copy(alpha = .3f),
                    fontSize = 10.sp,
                    textAlign = TextAlign.End
                )
            }

            // The row is 48 dp tall. The first button fills that height at its natural width, and
            // the second takes the remaining width through weight(1f) after a 10 dp gap.
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .height(48.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The first button stops automatic changing, the second validates and saves the
                // chosen mode and schedules it.
                Button(
                    modifier = Modifier.fillMaxHeight(),
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                    onClick = {
                        AutoChangeAction(this@AutoChangeSettingsActivity, 0)()
                    }
                ) {
                    // The content lambda's RowScope receiver is passed on to the shared button
                    // content.
                    AutoChangeButtonContent.stopButton(this)
                }

                Button(
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .fillMaxSize(1f)
                        .weight(1f),
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.secondary),
                    onClick = {
                        AutoChangeAction(this@AutoChangeSettingsActivity, 1)()
                    }
                ) {
                    AutoChangeButtonContent.settingsButton(this)
                }
            }
        }
    }

    /*    ------------------------------
        设置提示
    ------------------------------ */

    @Composable
    fun TopTips() {
        // Explains why system and security-app restrictions can stop automatic changing, then
        // lists the settings to grant.
        Column(
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .padding(top = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = "由于 Android 系统和第三方安全应用可能会限制自动更换功能运行，为保证功能正常，请在手机系统中完成以下设置。",
                color = MaterialTheme.colors.onPrimary.copy(alpha = .6f),
                style = MaterialTheme.typography.body2
            )

            // The first bullet sits 5 dp below the paragraph, and the following bullets are 4 dp
            // apart.
            TipsRow(Modifier.padding(top = 5.dp), "允许次元壁纸通知权限")
            TipsRow(Modifier.padding(top = 4.dp), "为次元壁纸设置忽略电池优化")
            TipsRow(Modifier.padding(top = 4.dp), "锁定次元壁纸进程")
        }
    }

    @Composable
    fun TipsRow(modifier: Modifier, tips: String) {
        // The 5 dp square bullet is vertically centered against the single line of tip text.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .background(MaterialTheme.colors.secondary.copy(alpha = .6f))
            )
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = tips,
                color = MaterialTheme.colors.onPrimary.copy(alpha = .75f),
                style = MaterialTheme.typography.body1
            )
        }
    }

    /*    ------------------------------
            Composable fun: TextField
               ------------------------------ */

    @Composable
    fun TextField(
        modifier: Modifier?,
        text: String,
        readOnly: Boolean,
        onValueChange: (String) -> Unit
    ) {
        // A null modifier falls back to a plain Modifier. IntrinsicSize.Min makes the column only
        // as wide as the field's minimum intrinsic width, so the divider underneath matches the
        // typed text width.
        Column(
            modifier = (modifier ?: Modifier)
                .padding(horizontal = 3.dp)
                .width(IntrinsicSize.Min),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val focusManager = LocalFocusManager.current

            // defaultMinSize keeps an empty field at least 8 dp wide so the underline does not
            // collapse to nothing. KeyboardType.Number only picks the keyboard layout; every
            // string is forwarded unchanged to onValueChange. Any IME action clears focus.
            BasicTextField(
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .defaultMinSize(minWidth = 8.dp)
                    .width(IntrinsicSize.Min),
                value = text,
                onValueChange = { onValueChange(it) },
                readOnly = readOnly,
                singleLine = true,
                textStyle = TextStyle.Default.copy(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number
                ),
                keyboardActions = KeyboardActions(
                    onAny = { focusManager.clearFocus() }
                ),
                cursorBrush = SolidColor(MaterialTheme.colors.secondary)
            )

            Divider(
                color = Color.White.copy(alpha = .3f)
            )
        }
    }

    /**
     * Content is set first, then the two LiveData observers are bound to this activity's
     * lifecycle, so they stop delivering once it is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PageBody()
        }
        // Each emitted message becomes a short toast.
        viewModel.message.observe(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        // "设置成功" or "已停止" from the buttons closes the page.
        viewModel.loadingData.observe(this) { AutoChangeInputHandler(this, 0)(it as? String) }
    }
}
