/*
 * Forms a labelled input row by inflating input_item_view into a vertical LinearLayout. Its text,
 * hint and label properties have no backing fields and read or write the child views directly. The
 * init block reads styleable attributes by index to set the icon, label, hint, text, enabled
 * state, divider and arrow. On each measure, only the first InputItemView child of a parent posts
 * ParentLayoutRunnable to that parent. The divider is inflated lazily, the first time it is shown.
 */
package me.velraren.awsl.widget

import app.ui.setVisible

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import app.res.IdRes
import app.wallpaper.core.widget.ParentLayoutRunnable

import me.velraren.awsl.R

class InputItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var text: String
        get() {
            // Formatting with "%s" turns the Editable into a String.
            return findViewById<AppCompatEditText>(IdRes.inputEt).run {
                "%s".format(text)
            }
        }
        set(value) {
            // The EditText is the only storage, so the value is lost if the child is replaced.
            findViewById<AppCompatEditText>(IdRes.inputEt)!!.setText(value)
        }

    var hint: String
        get() {
            return findViewById<EditText>(IdRes.inputEt).run {
                hint.toString()
            }
        }
        set(value) {
            findViewById<EditText>(IdRes.inputEt)!!.hint = value
        }

    var label: String
        get() {
            return findViewById<AppCompatTextView>(IdRes.labelTv).run {
                text.toString()
            }
        }
        set(value) {
            findViewById<TextView>(IdRes.labelTv)!!.text = value
        }

    private var dividerWithPadding: View? = null

    init {
        orientation = VERTICAL
        // Inflation must come before every findViewById below, since the properties depend on
        // these children.
        View.inflate(context, R.layout.input_item_view, this)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.InputItemView, defStyleAttr, 0)

        findViewById<AppCompatImageView>(IdRes.iconIv)!!.apply {
            // Index 2 holds the icon. Resource 0 applies when the attribute is unset.
            setImageResource(
                ta.getResourceId(
                    2,
                    0
                )
            )
        }

        label = ta.getString(3) ?: ""
        hint = ta.getString(1) ?: ""
        text = ta.getString(6) ?: ""
        // The input stays enabled unless index 0 is set to false.
        val enable = ta.getBoolean(0, true)
        findViewById<EditText>(IdRes.inputEt)!!.apply {
            isEnabled = enable
        }

        // Defaults to false, so no divider is inflated unless index 5 is true.
        setDividerVisible(ta.getBoolean(5, false))

        findViewById<ImageView>(IdRes.arrowIv)!!.apply {
            // The arrow shows unless index 4 is true.
            setVisible(!ta.getBoolean(4, false))
        }

        // Recycled only after the last attribute read.
        ta.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Stops at the first InputItemView child. The result is true only when that child is this
        // view, so one item per parent posts.
        val inOuterLL = (parent as? ViewGroup)?.run {
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                if (childView is InputItemView) return@run childView == this@InputItemView
            }
            false
        } ?: false
        // Views that are not the first item, or whose parent is not a ViewGroup, post nothing.
        if (!inOuterLL) return
        (parent as ViewGroup).also { parent ->
            parent.post(ParentLayoutRunnable(parent))
        }
    }

    fun setDividerVisible(visible: Boolean) {
        // Hiding a divider that was never inflated returns early and inflates nothing.
        if (!visible && dividerWithPadding == null) return
        if (dividerWithPadding === null) {
            // Inflated without a root and appended last, so it sits below the row's content.
            dividerWithPadding = inflate(context, R.layout.divider_left_18, null).also { addView(it) }
        }
        dividerWithPadding?.let {
            // The divider is shown when visible is true and hidden when it is false.
            it.setVisible(visible)
        }
    }
}
