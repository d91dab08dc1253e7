package com.dorridor.npc.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.widget.NestedScrollView
import com.dorridor.npc.R
import com.dorridor.npc.extension.getVisibilityAnimBottomQuick
import com.dorridor.npc.weight.ClearEditText

/**
 * 输入框焦点与选中样式工具类。
 *
 * 提供输入框焦点切换、圈选框（Box）选中态、ScrollView 截图及清除图标控制等功能。
 */
object FocusStyleHelper {

    /**
     * 应用焦点状态下的标题颜色样式。
     *
     * @param tvName 要设置颜色的提示文本 [TextView]
     * @param activity 当前 Activity，用于获取颜色资源
     * @param viewLine 如果非空，则在有焦点时启用该底线，失去焦点时禁用
     * @param view 当前得到或失去焦点的 [View]
     * @param hasFocus 是否获得焦点
     */
    fun applyFocusStyle(tvName: TextView, activity: Activity, viewLine: View?, view: View?, hasFocus: Boolean) {
        // A null viewLine only skips the line toggle.
        if (hasFocus) {
            tvName.setTextColor(ContextCompat.getColor(activity, R.color.base_color))
            viewLine?.isEnabled = true
        } else {
            tvName.setTextColor(ContextCompat.getColor(activity, R.color.im_c_edited_color))
            viewLine?.isEnabled = false
        }
    }

    /**
     * 绑定编辑框焦点变化以应用颜色样式。
     *
     * @param activity 当前 Activity，用于获取颜色资源
     * @param tvTitle 要设置颜色的提示文本 [TextView]
     * @param etText 要监听焦点的 [EditText]
     * @param viewLine 当输入框获得焦点时启用的底线 [View]
     */
    fun bindFocusListener(activity: Activity, tvTitle: TextView, etText: EditText, viewLine: View) {
        // setOnFocusChangeListener replaces any earlier listener, so bindFocusListener,
        // bindSelectedState and bindHintFocus on one EditText override each other and only the
        // last one is active.
        etText.setOnFocusChangeListener { view, hasFocus ->
            applyFocusStyle(tvTitle, activity, viewLine, view, hasFocus)
        }
    }

    /**
     * 绑定 Box（圈选框）view 的选中状态
     *
     * @param box 需要设置选中态的 [View]
     * @param view 焦点 [View]
     * @param hasFocus 是否获得焦点
     */
    fun setSelectedState(box: View, view: View, hasFocus: Boolean) {
        // Both states are set so drawables keyed on either selected or activated follow focus.
        box.isSelected = hasFocus
        box.isActivated = hasFocus
    }

    /**
     * 监听输入框焦点变化，同步设置 Box（圈选框）的选中态。
     *
     * @param etText 要监听焦点的 [EditText]
     * @param containerView 需要设置选中态的 [View]
     */
    fun bindSelectedState(etText: EditText, containerView: View) {
        etText.setOnFocusChangeListener { view, hasFocus ->
            setSelectedState(containerView, view, hasFocus)
        }
    }

    /**
     * 捕获 NestedScrollView 的完整内容（包括滚动区域）为 Bitmap。
     *
     * @param scrollView 要截图的 [NestedScrollView]
     * @return 包含完整滚动区域内容的 [Bitmap]
     */
    fun captureScrollView(scrollView: NestedScrollView): Bitmap {
        val originalScrollY = scrollView.scrollY
        // UNSPECIFIED height measures the full content height. Width must already be laid out: a
        // width of 0 makes createBitmap throw.
        scrollView.measure(
            View.MeasureSpec.makeMeasureSpec(scrollView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val measuredHeight = scrollView.measuredHeight
        val originalBottom = scrollView.bottom
        scrollView.layout(scrollView.left, scrollView.top, scrollView.right, scrollView.top + measuredHeight)
        val bitmap = createBitmap(scrollView.width, measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val originalLayerType = scrollView.layerType
        // Drawn on a software layer; the original layer type is restored in finally even if draw
        // throws.
        scrollView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        try {
            // Scrolled to the top so the content is drawn from y = 0.
            scrollView.scrollTo(0, 0)
            scrollView.draw(canvas)
        } finally {
            scrollView.setLayerType(originalLayerType, null)
            scrollView.layout(scrollView.left, scrollView.top, scrollView.right, originalBottom)
            scrollView.scrollTo(0, originalScrollY)
            scrollView.requestLayout()
        }

        return bitmap
    }

    /**
     * 绑定输入框焦点变化以显示/隐藏清除图标，并处理底部边线颜色。
     *
     * @param activity 当前 Activity，用于获取颜色资源
     * @param tvTitle 标题 TextView
     * @param etText 输入框 EditText
     * @param viewLine 下划线 View
     * @param isHintSameAstvTitle 失去焦点时是否以标题文本作为提示文本
     * @param hintText 获得焦点时显示的提示文本
     * @param isSetClearIconVisible 是否随焦点显示清除图标
     * @param block 焦点变化时的回调，参数为是否获得焦点（可选）
     */
    fun bindHintFocus(
        activity: Activity,
        tvTitle: TextView,
        etText: EditText,
        viewLine: View,
        isHintSameAstvTitle: Boolean = false,
        hintText: String? = null,
        isSetClearIconVisible: Boolean = false,
        block: (Boolean) -> Unit = {},
    ) {
        etText.setOnFocusChangeListener { _, hasFocus ->
            block(hasFocus)
            // Shown only with the flag and a ClearEditText; on blur it is hidden whatever the
            // flag.
            if (isSetClearIconVisible && etText is ClearEditText) {
                etText.setClearIconVisible(hasFocus)
            }

            // 焦点逻辑
            if (hasFocus) {
                // 获得焦点时
                tvTitle.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.token_Text_Brand
                    )
                )
                // With empty text the title animates in; otherwise it is simply shown.
                val isEditTextUpAnim = etText.text.isNullOrEmpty()
                if (isEditTextUpAnim) {
                    //上移
                    tvTitle.getVisibilityAnimBottomQuick(true)
                } else {
                    tvTitle.visibility = View.VISIBLE
                }
                //下划线变颜色
                viewLine.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.token_Text_Brand
                    )
                )
                if (isHintSameAstvTitle) {
                    // A null hintText clears the hint while focused.
                    etText.hint = hintText
                }
            } else {
                val animEditTextTopQuick = etText.text.isNullOrEmpty()
                if (animEditTextTopQuick) {
                    // INVISIBLE rather than GONE keeps the title's space, so the field does not
                    // shift.
                    tvTitle.visibility = View.INVISIBLE
                } else {
                    tvTitle.visibility = View.VISIBLE
                }
                tvTitle.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.token_Text_Secondary

                    )
                )
                viewLine.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.token_Divide_Primary
                    )
                )
                if (isHintSameAstvTitle) {
                    etText.hint = tvTitle.text
                }
                if (etText is ClearEditText) {
                    etText.setClearIconVisible(false)
                }
            }
        }
        if (isHintSameAstvTitle) {
            // requestFocus returns false when focus is refused, and only then is the title used as
            // hint. The listener is attached before this call, so focus gained here runs the
            // styling above.
            if (!etText.requestFocus()) {
                etText.hint = tvTitle.text.toString()
            }
        }
    }

    fun bindSelectionFocus(etText: EditText, containerView: View) = bindSelectedState(etText, containerView)

    fun bindFocusStyle(etText: EditText, containerView: View) = bindSelectedState(etText, containerView)

    fun bindHintField(
        activity: Activity, tvTitle: TextView, etText: EditText, viewLine: View,
        isHintSameAstvTitle: Boolean = false, hintText: String? = null,
    ) = bindHintFocus(activity, tvTitle, etText, viewLine, isHintSameAstvTitle, hintText)
}
