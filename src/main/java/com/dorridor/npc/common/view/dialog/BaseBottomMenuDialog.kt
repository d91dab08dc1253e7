package com.dorridor.npc.common.view.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dorridor.npc.common.view.R

/**
 * 底部菜单: a title and up to six menu rows, each shown only when its text is set; tapping a
 * row runs its callback and closes the dialog.
 */
class BaseBottomMenuDialog(private val context: Context) : BaseBottomDialog(context) {

    private val mLlTitle: View = mView.findViewById(R.id.ll_title)
    private val mTvTitle: TextView = mView.findViewById(R.id.tv_title)
    private val mLineTitle: View = mView.findViewById(R.id.line_title)
    private val mTvCancel: TextView = mView.findViewById(R.id.tv_cancel)
    private val mMenus: List<LinearLayout> =
        listOf(R.id.ll_menu1, R.id.ll_menu2, R.id.ll_menu3, R.id.ll_menu4, R.id.ll_menu5, R.id.ll_menu6).map { mView.findViewById<LinearLayout>(it) }
    private val mMenuTexts: List<TextView> =
        listOf(R.id.tv_menu1, R.id.tv_menu2, R.id.tv_menu3, R.id.tv_menu4, R.id.tv_menu5, R.id.tv_menu6).map { mView.findViewById<TextView>(it) }
    private val mMenuLines: List<View?> =
        listOf(0, R.id.line_menu2, R.id.line_menu3, R.id.line_menu4, R.id.line_menu5, R.id.line_menu6).map { if (it == 0) null else mView.findViewById<View>(it) }
    private val mMenuTips: List<TextView> =
        listOf(R.id.tv_tip_menu1, R.id.tv_tip_menu2, R.id.tv_tip_menu3, R.id.tv_tip_menu4, R.id.tv_tip_menu5, R.id.tv_tip_menu6).map { mView.findViewById<TextView>(it) }

    init {
        mTvCancel.setOnClickListener { cancel() }
    }

    override fun getLayoutId(): Int = R.layout.dialog_common_bottom_menu

    /** A null or empty title hides the title and its divider line. */
    fun setTitle(title: String?) {
        val show = !title.isNullOrEmpty()
        mLlTitle.visibility = if (show) View.VISIBLE else View.GONE
        mLineTitle.visibility = if (show) View.VISIBLE else View.GONE
        mTvTitle.text = title
    }

    fun setShowCancel(isShowCancel: Boolean) {
        mTvCancel.visibility = if (isShowCancel) View.VISIBLE else View.GONE
    }

    /** Shows menu row [index] (0-based) with its text, colour and callback; a null text hides it. */
    fun setMenu(index: Int, text: String?, @ColorRes color: Int?, unit: () -> Unit) {
        val show = !text.isNullOrEmpty()
        mMenus[index].visibility = if (show) View.VISIBLE else View.GONE
        mMenuLines[index]?.visibility = if (show && mMenus.take(index).any { it.visibility == View.VISIBLE }) View.VISIBLE else View.GONE
        mMenuTexts[index].text = text
        color?.let { mMenuTexts[index].setTextColor(ContextCompat.getColor(context, it)) }
        mMenus[index].setOnClickListener {
            unit.invoke()
            cancel()
        }
    }

    /** The tip line under menu row [index]; a null or empty tip hides it. */
    fun setMenuTip(index: Int, tip: String?) {
        mMenuTips[index].visibility = if (tip.isNullOrEmpty()) View.GONE else View.VISIBLE
        mMenuTips[index].text = tip
    }

    class Builder(private val context: Context) {
        private var mTitle: String? = null
        private var mIsShowCancel: Boolean = true
        private val mMenuTexts = arrayOfNulls<String>(6)
        private val mMenuColors = arrayOfNulls<Int>(6)
        private val mMenuUnits = Array<() -> Unit>(6) { {} }
        private val mMenuTips = arrayOfNulls<String>(6)

        fun setTitle(title: String?): Builder = apply { mTitle = title }
        fun setShowCancel(isShowCancel: Boolean): Builder = apply { mIsShowCancel = isShowCancel }

        fun setMenu1(menu: String?): Builder = apply { mMenuTexts[0] = menu }
        fun setMenu2(menu: String?): Builder = apply { mMenuTexts[1] = menu }
        fun setMenu1(menu: String?, tip: String?): Builder = apply { mMenuTexts[0] = menu; mMenuTips[0] = tip }
        fun setMenu2(menu: String?, tip: String?): Builder = apply { mMenuTexts[1] = menu; mMenuTips[1] = tip }
        fun setMenu3(menu: String?): Builder = apply { mMenuTexts[2] = menu }
        fun setMenu4(menu: String?): Builder = apply { mMenuTexts[3] = menu }
        fun setMenu5(menu: String?): Builder = apply { mMenuTexts[4] = menu }
        fun setMenu6(menu: String?): Builder = apply { mMenuTexts[5] = menu }

        fun setMenu1TextColor(@ColorRes color: Int): Builder = apply { mMenuColors[0] = color }
        fun setMenu2TextColor(@ColorRes color: Int): Builder = apply { mMenuColors[1] = color }
        fun setMenu3TextColor(@ColorRes color: Int): Builder = apply { mMenuColors[2] = color }
        fun setMenu4TextColor(@ColorRes color: Int): Builder = apply { mMenuColors[3] = color }
        fun setMenu5TextColor(@ColorRes color: Int): Builder = apply { mMenuColors[4] = color }
        fun setMenu6TextColor(@ColorRes color: Int): Builder = apply { mMenuColors[5] = color }

        fun setMenu1Unit(unit: () -> Unit): Builder = apply { mMenuUnits[0] = unit }
        fun setMenu2Unit(unit: () -> Unit): Builder = apply { mMenuUnits[1] = unit }
        fun setMenu3Unit(unit: () -> Unit): Builder = apply { mMenuUnits[2] = unit }
        fun setMenu4Unit(unit: () -> Unit): Builder = apply { mMenuUnits[3] = unit }
        fun setMenu5Unit(unit: () -> Unit): Builder = apply { mMenuUnits[4] = unit }
        fun setMenu6Unit(unit: () -> Unit): Builder = apply { mMenuUnits[5] = unit }

        fun create(): BaseBottomMenuDialog {
            val dialog = BaseBottomMenuDialog(context)
            dialog.setTitle(mTitle)
            dialog.setShowCancel(mIsShowCancel)
            for (i in 0 until 6) dialog.setMenu(i, mMenuTexts[i], mMenuColors[i], mMenuUnits[i])
            for (i in 0 until 6) dialog.setMenuTip(i, mMenuTips[i])
            return dialog
        }
    }
}
