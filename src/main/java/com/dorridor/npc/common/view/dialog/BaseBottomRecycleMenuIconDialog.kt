package com.dorridor.npc.common.view.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.common.view.R
import com.dorridor.npc.common.view.dialog.entity.InfoData

/**
 * 底部菜单 with an icon before each row's text.
 */
class BaseBottomRecycleMenuIconDialog(private val context: Context) : BaseBottomDialog(context) {

    private val mTvTitle: TextView = mView.findViewById(R.id.tv_title)
    private val mLineTitle: View = mView.findViewById(R.id.line_title)
    private val mRvMenus: RecyclerView = mView.findViewById(R.id.rv_menus)
    private val mTvCancel: TextView = mView.findViewById(R.id.tv_cancel)
    private var mMenuModelUnit: (InfoData) -> Unit = {}

    private val mMenuModelAdapter = object :
        BaseQuickAdapter<InfoData, BaseViewHolder>(R.layout.item_common_bottom_menu_icon, arrayListOf()) {
        override fun convert(holder: BaseViewHolder, item: InfoData) {
            val position = holder.adapterPosition - headerLayoutCount
            holder.setVisible(R.id.line_menu, position != itemCount - 1)
            holder.setText(R.id.tv_menu, item.attributeValue)
            holder.setImageResource(R.id.iv_menu, item.iconResId)
        }
    }

    init {
        mRvMenus.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mRvMenus.adapter = mMenuModelAdapter
        mMenuModelAdapter.setOnItemClickListener { adapter, _, position ->
            mMenuModelUnit.invoke(adapter.getItem(position) as InfoData)
            cancel()
        }
        mTvCancel.setOnClickListener { cancel() }
    }

    override fun getLayoutId(): Int = R.layout.dialog_common_recycle_menu

    fun setTitle(title: String?) {
        val show = !title.isNullOrEmpty()
        mTvTitle.visibility = if (show) View.VISIBLE else View.GONE
        mLineTitle.visibility = if (show) View.VISIBLE else View.GONE
        mTvTitle.text = title
    }

    fun setShowCancel(isShowCancel: Boolean) {
        mTvCancel.visibility = if (isShowCancel) View.VISIBLE else View.GONE
    }

    fun setMenuModelList(list: List<InfoData>) {
        mMenuModelAdapter.setList(list)
    }

    fun setMenuModelUnit(menuModelUnit: (InfoData) -> Unit) {
        mMenuModelUnit = menuModelUnit
    }

    class Builder(private val context: Context) {
        private var mTitle: String? = null
        private val mMenuModelList: MutableList<InfoData> = mutableListOf()
        private var mIsShowCancel: Boolean = true
        private var mMenuModelUnit: (InfoData) -> Unit = {}

        fun setTitle(title: String?): Builder = apply { mTitle = title }

        fun setMenuModelList(menus: List<InfoData>): Builder = apply {
            mMenuModelList.clear()
            mMenuModelList.addAll(menus)
        }

        fun setShowCancel(isShowCancel: Boolean): Builder = apply { mIsShowCancel = isShowCancel }

        fun mMenuModelUnit(menuItemUnit: (InfoData) -> Unit): Builder = apply { mMenuModelUnit = menuItemUnit }

        fun createModelList(): BaseBottomRecycleMenuIconDialog {
            val dialog = BaseBottomRecycleMenuIconDialog(context)
            dialog.setTitle(mTitle)
            dialog.setMenuModelList(mMenuModelList)
            dialog.setShowCancel(mIsShowCancel)
            dialog.setMenuModelUnit(mMenuModelUnit)
            return dialog
        }
    }
}
