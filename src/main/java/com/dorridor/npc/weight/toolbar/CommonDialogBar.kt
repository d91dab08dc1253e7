/*
 * Title bar of the bottom sheets and dialogs: a back (or close) icon or back text on the left, a title with a
 * count suffix and a subtitle in the middle, a right text, image or close icon on the right, an optional drag
 * handle (sheet bar) on top and an optional bottom line. Its attributes come from R.styleable.CommonDialogBar.
 */
package com.dorridor.npc.weight.toolbar

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dorridor.npc.R

open class CommonDialogBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    protected val mSheetBar = View(context)
    @get:JvmName("backIvValue")
    protected val mBackIv = ImageView(context)
    protected val mBackTv = TextView(context)
    protected val mTitleTv = TextView(context)
    protected val mTitleCountTv = TextView(context)
    protected val mTitleSubTv = TextView(context)
    protected val mRightTv = TextView(context)
    protected val mRightIv = ImageView(context)
    protected val mRightCloseIv = ImageView(context)
    protected val mBottomLine = View(context)
    private val mBackLayout = FrameLayout(context)
    private val mRightLayout = FrameLayout(context)

    /** Back shows its text ("Cancel") instead of its icon. */
    private var backTextMode = false

    var titleText: String?
        get() = mTitleTv.text?.toString()
        set(value) {
            mTitleTv.text = value
        }

    var rightTextEnabled: Boolean
        get() = mRightTv.isEnabled
        @JvmName("updateRightTextEnabled") set(value) = setRightTextEnabled(value)

    var showBack: Boolean
        get() = isShowingBack()
        @JvmName("updateShowBack") set(value) = setShowBack(value)

    init {
        orientation = VERTICAL
        val dp = resources.displayMetrics.density
        mSheetBar.background = GradientDrawable().apply {
            cornerRadius = 2 * dp
            setColor(Color.parseColor("#FFD9D9D9"))
        }
        addView(mSheetBar, LayoutParams((36 * dp).toInt(), (4 * dp).toInt()).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = (8 * dp).toInt()
        })
        val bar = FrameLayout(context)
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, (50 * dp).toInt()))

        mBackIv.setImageResource(R.drawable.ic_common_back)
        mBackIv.scaleType = ImageView.ScaleType.CENTER
        mBackLayout.addView(mBackIv, FrameLayout.LayoutParams((40 * dp).toInt(), FrameLayout.LayoutParams.MATCH_PARENT))
        mBackTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        mBackTv.gravity = Gravity.CENTER_VERTICAL
        mBackTv.setTextColor(ContextCompat.getColor(context, R.color.token_Text_Primary))
        mBackTv.visibility = GONE
        mBackLayout.addView(mBackTv, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT))
        mBackLayout.setPadding((8 * dp).toInt(), 0, (8 * dp).toInt(), 0)
        bar.addView(mBackLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START))

        val titleLayout = LinearLayout(context).apply { orientation = VERTICAL; gravity = Gravity.CENTER }
        val titleRow = LinearLayout(context).apply { orientation = HORIZONTAL; gravity = Gravity.CENTER }
        for (tv in listOf(mTitleTv, mTitleCountTv)) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            tv.setTextColor(ContextCompat.getColor(context, R.color.token_Text_Primary))
            tv.paint.isFakeBoldText = true
            tv.maxLines = 1
        }
        mTitleTv.ellipsize = TextUtils.TruncateAt.END
        titleRow.addView(mTitleTv)
        titleRow.addView(mTitleCountTv)
        titleLayout.addView(titleRow)
        mTitleSubTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        mTitleSubTv.setTextColor(ContextCompat.getColor(context, R.color.token_Text_Secondary))
        mTitleSubTv.maxLines = 1
        mTitleSubTv.ellipsize = TextUtils.TruncateAt.END
        mTitleSubTv.visibility = GONE
        titleLayout.addView(mTitleSubTv)
        bar.addView(titleLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER).apply {
            leftMargin = (72 * dp).toInt()
            rightMargin = (72 * dp).toInt()
        })

        mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        mRightTv.gravity = Gravity.CENTER_VERTICAL
        mRightTv.setTextColor(ContextCompat.getColorStateList(context, R.color.slt_tv_base_color))
        mRightTv.visibility = GONE
        mRightLayout.addView(mRightTv, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT))
        for (iv in listOf(mRightIv, mRightCloseIv)) {
            iv.scaleType = ImageView.ScaleType.CENTER
            iv.visibility = GONE
            mRightLayout.addView(iv, FrameLayout.LayoutParams((40 * dp).toInt(), FrameLayout.LayoutParams.MATCH_PARENT))
        }
        mRightCloseIv.setImageResource(R.drawable.ic_common_close)
        mRightLayout.setPadding((8 * dp).toInt(), 0, (12 * dp).toInt(), 0)
        bar.addView(mRightLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END))

        mBottomLine.setBackgroundColor(ContextCompat.getColor(context, R.color.token_Divide_Primary))
        addView(mBottomLine, LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (0.5f * dp).toInt())))

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.CommonDialogBar)
            applyAttributes(
                a, R.styleable.CommonDialogBar_title_text, R.styleable.CommonDialogBar_title_sub_text,
                R.styleable.CommonDialogBar_is_show_title, R.styleable.CommonDialogBar_is_show_title_sub,
                R.styleable.CommonDialogBar_is_show_back, R.styleable.CommonDialogBar_is_show_back_text,
                R.styleable.CommonDialogBar_back_text, R.styleable.CommonDialogBar_back_show_mode,
                R.styleable.CommonDialogBar_is_show_right, R.styleable.CommonDialogBar_right_text,
                R.styleable.CommonDialogBar_right_text_color, R.styleable.CommonDialogBar_right_img,
                R.styleable.CommonDialogBar_right_show_mode, R.styleable.CommonDialogBar_is_show_sheet_bar,
                R.styleable.CommonDialogBar_is_show_bottom_line, sheetBarDefault = true
            )
            a.recycle()
        } else {
            mBottomLine.visibility = GONE
        }
    }

    /**
     * Reads the bar's attributes at the given indexes (CommonActivityBar passes its act_ ones).
     * back_show_mode: 0 the back arrow, 1 the close icon. right_show_mode: 0 the right text, 1 the right image.
     */
    protected fun applyAttributes(
        a: TypedArray, title: Int, titleSub: Int, showTitle: Int, showTitleSub: Int, showBack: Int,
        showBackText: Int, backText: Int, backShowMode: Int, showRight: Int, rightText: Int, rightTextColor: Int,
        rightImg: Int, rightShowMode: Int, showSheetBar: Int, showBottomLine: Int, sheetBarDefault: Boolean
    ) {
        mTitleTv.text = a.getString(title)
        mTitleTv.visibility = if (a.getBoolean(showTitle, true)) VISIBLE else GONE
        a.getString(titleSub)?.let { mTitleSubTv.text = it }
        mTitleSubTv.visibility = if (a.getBoolean(showTitleSub, false)) VISIBLE else GONE
        if (a.getInt(backShowMode, 0) == 1) mBackIv.setImageResource(R.drawable.ic_common_close)
        a.getString(backText)?.let { mBackTv.text = it }
        setBackMode(a.getBoolean(showBackText, false))
        setShowBack(a.getBoolean(showBack, true))
        a.getString(rightText)?.let { mRightTv.text = it }
        if (a.hasValue(rightTextColor)) mRightTv.setTextColor(a.getColorStateList(rightTextColor))
        val img = a.getResourceId(rightImg, 0)
        if (img != 0) mRightIv.setImageResource(img)
        val rightIsImage = a.getInt(rightShowMode, if (img != 0) 1 else 0) == 1
        mRightTv.visibility = if (rightIsImage) GONE else VISIBLE
        mRightIv.visibility = if (rightIsImage) VISIBLE else GONE
        setShowRight(a.getBoolean(showRight, false))
        setShowSheetBar(a.getBoolean(showSheetBar, sheetBarDefault))
        mBottomLine.visibility = if (a.getBoolean(showBottomLine, false)) VISIBLE else GONE
    }

    fun setTitleText(text: CharSequence?) {
        mTitleTv.text = text
        mTitleTv.visibility = VISIBLE
    }

    fun setTitleText(@StringRes resId: Int) = setTitleText(context.getString(resId))

    /** A suffix after the title, such as " (3)"; null or empty hides it. */
    fun setTitleCountText(text: String?) {
        mTitleCountTv.text = text
        mTitleCountTv.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setTitleSubText(text: String?) {
        mTitleSubTv.text = text
        mTitleSubTv.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setOnClickBack(listener: (View) -> Unit) = mBackLayout.setOnClickListener { listener(it) }

    fun setShowBack(show: Boolean) {
        mBackLayout.visibility = if (show) VISIBLE else INVISIBLE
    }

    fun showBack() = setShowBack(true)

    fun hideBack() = setShowBack(false)

    fun isShowingBack(): Boolean = mBackLayout.visibility == VISIBLE

    fun showBackIcon() {
        setBackMode(false)
        setShowBack(true)
    }

    fun hideBackIcon() {
        mBackIv.visibility = GONE
    }

    fun setShowBackImg(@DrawableRes resId: Int) {
        mBackIv.setImageResource(resId)
        showBackIcon()
    }

    fun isShowBackImg(): Boolean = isShowingBack() && mBackIv.visibility == VISIBLE

    fun getMBackIv(): ImageView = mBackIv

    fun setShowBackText(text: String?) {
        mBackTv.text = text
        setBackMode(true)
    }

    fun hideBackText() = setBackMode(false)

    /** true: back shows its text (cancel mode); false: its icon. */
    fun setBackMode(textMode: Boolean) {
        backTextMode = textMode
        mBackTv.visibility = if (textMode) VISIBLE else GONE
        mBackIv.visibility = if (textMode) GONE else VISIBLE
    }

    fun isCancelMode(): Boolean = backTextMode

    /** A child page shows the back arrow, a root page the close icon. */
    fun setRootOrChildBackStyle(isChild: Boolean) {
        mBackIv.setImageResource(if (isChild) R.drawable.ic_common_back else R.drawable.ic_common_close)
        showBackIcon()
    }

    fun applyBackStyle() = setRootOrChildBackStyle(true)

    /** The style of a bottom sheet: the drag handle on top and the close icon on the left. */
    fun initDialogStyle() {
        setShowSheetBar(true)
        setRootOrChildBackStyle(false)
    }

    fun initStyle() = initDialogStyle()

    fun applyDialogStyle() = initDialogStyle()

    /** Shown from the bottom: the drag handle on top. */
    fun setBottomStyle() = setShowSheetBar(true)

    /** Shown as a side panel on the right: no drag handle. */
    fun forceShowRight() = setShowSheetBar(false)

    fun setShowSheetBar(show: Boolean) {
        mSheetBar.visibility = if (show) VISIBLE else GONE
    }

    fun setShowBottomLine(show: Boolean) {
        mBottomLine.visibility = if (show) VISIBLE else GONE
    }

    fun setShowRight(show: Boolean) {
        mRightLayout.visibility = if (show) VISIBLE else INVISIBLE
    }

    fun setRightText(text: String?) {
        mRightTv.text = text
        showRightTxt()
    }

    fun setRightText(@StringRes resId: Int) = setRightText(context.getString(resId))

    fun showRightTxt() {
        mRightTv.visibility = VISIBLE
        mRightIv.visibility = GONE
        setShowRight(true)
    }

    /** colorRes: a colour or a colour state list. */
    fun setRightTextColor(colorRes: Int) {
        mRightTv.setTextColor(ContextCompat.getColorStateList(context, colorRes))
    }

    fun setRightTextEnabled(enabled: Boolean) {
        mRightTv.isEnabled = enabled
        mRightTv.alpha = if (enabled) 1f else 0.4f
    }

    fun setOnClickRightTxt(listener: (View) -> Unit) = mRightTv.setOnClickListener { if (it.isEnabled) listener(it) }

    fun setRightImageRes(@DrawableRes resId: Int) {
        mRightIv.setImageResource(resId)
        mRightTv.visibility = GONE
        mRightIv.visibility = VISIBLE
    }

    fun setRightShowImg(show: Boolean) {
        mRightIv.visibility = if (show) VISIBLE else GONE
        if (show) setShowRight(true)
    }

    fun setRightImgEnabled(enabled: Boolean) {
        mRightIv.isEnabled = enabled
        mRightIv.alpha = if (enabled) 1f else 0.4f
    }

    fun setOnClickRightImg(listener: (View) -> Unit) = mRightIv.setOnClickListener { if (it.isEnabled) listener(it) }

    /** The right text or image, whichever shows. */
    fun setOnClickRight(listener: (View) -> Unit) {
        setOnClickRightTxt(listener)
        setOnClickRightImg(listener)
    }

    fun setOnClickRightClose(listener: (View) -> Unit) = mRightCloseIv.setOnClickListener { listener(it) }

    fun showRightCloseImg(listener: (View) -> Unit) {
        mRightTv.visibility = GONE
        mRightIv.visibility = GONE
        mRightCloseIv.visibility = VISIBLE
        setShowRight(true)
        setOnClickRightClose(listener)
    }

    fun getBarHeight(): Int = height

    fun getBarView(): View = this
}
