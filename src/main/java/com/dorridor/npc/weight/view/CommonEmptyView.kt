/*
 * The empty / error state of a list: an icon, a title, a content line, a refresh button and an add button,
 * or a loading spinner. Attributes (R.styleable.CommonEmptyView): is_show_refresh, is_show_add.
 */
package com.dorridor.npc.weight.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dorridor.npc.R

class CommonEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconIv = ImageView(context)
    private val titleTv = TextView(context)
    private val contentTv = TextView(context)
    private val refreshBtn = TextView(context)
    private val addBtn = TextView(context)
    private val loading = ProgressBar(context)
    private var showRefresh = false
    private var showAdd = false
    private var errorShowing = false
    private var contentBeforeError: CharSequence? = null

    /** The refresh button's text. */
    @get:JvmName("refreshBtnTextValue")
    val refreshBtnText: String get() = refreshBtn.text.toString()

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val dp = resources.displayMetrics.density
        addView(loading, LayoutParams((36 * dp).toInt(), (36 * dp).toInt()))
        addView(iconIv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        titleTv.setTextColor(ContextCompat.getColor(context, R.color.token_Text_Primary))
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        contentTv.setTextColor(ContextCompat.getColor(context, R.color.token_Text_Secondary))
        for (tv in listOf(titleTv, contentTv, refreshBtn, addBtn)) {
            tv.gravity = Gravity.CENTER
            addView(tv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = (8 * dp).toInt() })
        }
        for (btn in listOf(refreshBtn, addBtn)) {
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            btn.setTextColor(ContextCompat.getColor(context, R.color.base_color))
            btn.setPadding((16 * dp).toInt(), (8 * dp).toInt(), (16 * dp).toInt(), (8 * dp).toInt())
        }
        refreshBtn.setText(R.string.common_refresh)
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonEmptyView)
        showRefresh = a.getBoolean(R.styleable.CommonEmptyView_is_show_refresh, false)
        showAdd = a.getBoolean(R.styleable.CommonEmptyView_is_show_add, false)
        a.recycle()
        reset()
    }

    /** Back to the plain empty state: no spinner, no error text. */
    fun reset() {
        if (errorShowing) {
            contentTv.text = contentBeforeError
            errorShowing = false
        }
        loading.visibility = GONE
        iconIv.visibility = if (iconIv.drawable != null) VISIBLE else GONE
        titleTv.visibility = if (titleTv.text.isNullOrEmpty()) GONE else VISIBLE
        contentTv.visibility = if (contentTv.text.isNullOrEmpty()) GONE else VISIBLE
        refreshBtn.visibility = if (showRefresh) VISIBLE else GONE
        addBtn.visibility = if (showAdd) VISIBLE else GONE
    }

    /** Clears the title and content text, so a screen can set its own for the empty state. */
    fun resetContent() {
        titleTv.text = null
        contentTv.text = null
        contentBeforeError = null
        reset()
    }

    /** The plain empty state, shown. */
    fun showEmpty() {
        reset()
        show()
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    /** Sets only the top padding, for screens whose empty state sits under their own header. */
    fun setPaddingRootTop(top: Int) = setPadding(paddingLeft, top, paddingRight, paddingBottom)

    fun setIcon(@DrawableRes resId: Int) {
        iconIv.setImageResource(resId)
        iconIv.visibility = VISIBLE
    }

    fun showGif(@DrawableRes resId: Int, loopCount: Int) {
        setIcon(resId)
        (iconIv.drawable as? Animatable)?.start()
        show()
    }

    fun setTitle(title: CharSequence?) {
        titleTv.text = title
        setTitleVisibility(!title.isNullOrEmpty())
    }

    fun setTitle(@StringRes resId: Int) = setTitle(context.getString(resId))

    fun setTitleVisibility(visible: Boolean) {
        titleTv.visibility = if (visible) VISIBLE else GONE
    }

    fun setContent(content: CharSequence?) {
        contentTv.text = content
        setContentVisibility(!content.isNullOrEmpty())
    }

    fun setContent(@StringRes resId: Int) = setContent(context.getString(resId))

    fun setContentVisibility(visible: Boolean) {
        contentTv.visibility = if (visible) VISIBLE else GONE
    }

    fun setContentTextColor(color: Int) = contentTv.setTextColor(color)

    fun setIsShowRefreshBtn(show: Boolean) {
        showRefresh = show
        refreshBtn.visibility = if (show) VISIBLE else GONE
    }

    fun setRefreshBtnText(text: String?) {
        refreshBtn.text = text
    }

    fun getRefreshBtnText(): String = refreshBtn.text.toString()

    /** As a picker's empty state: nothing to add from here, so no button. */
    fun adjustForSelectMode() = setIsShowRefreshBtn(false)

    fun setRefreshBtnOnClick(listener: (View) -> Unit) = refreshBtn.setOnClickListener { listener(it) }

    fun setIsShowAddBtn(show: Boolean) {
        showAdd = show
        addBtn.visibility = if (show) VISIBLE else GONE
    }

    fun setAddBtnText(text: String?) {
        addBtn.text = text
    }

    fun setAddBtnOnClick(listener: (View) -> Unit) = addBtn.setOnClickListener { listener(it) }

    fun showLoading() {
        show()
        loading.visibility = VISIBLE
        for (v in listOf(iconIv, titleTv, contentTv, refreshBtn, addBtn)) v.visibility = GONE
    }

    /** An error: the message (or the default one), the icon if given, and the refresh button. */
    @JvmOverloads
    fun showError(message: String? = null, @DrawableRes iconRes: Int = 0) {
        reset()
        contentBeforeError = contentTv.text
        errorShowing = true
        if (iconRes != 0) setIcon(iconRes)
        setContent(if (message.isNullOrEmpty()) context.getString(R.string.common_tip_load_failed) else message)
        refreshBtn.visibility = VISIBLE
        show()
    }

    fun showMessage(message: String?) = showError(message)

    fun showErrorMessage(message: String?) = showError(message)

    fun showFailed(message: String?) = showError(message)

    fun showFailed(@DrawableRes iconRes: Int) = showError(null, iconRes)

    fun showLoadFailed() = showError()

    fun showServerError(message: String?) = showError(message)

    fun showServerError(@DrawableRes iconRes: Int) = showError(null, iconRes)

    fun showNetworkError() = showError(context.getString(R.string.common_network_error))

    fun showNetError() = showNetworkError()

    fun showNoNetwork() = showNetworkError()

    fun showNoNetwork(@DrawableRes iconRes: Int) = showError(context.getString(R.string.common_network_error), iconRes)
}
