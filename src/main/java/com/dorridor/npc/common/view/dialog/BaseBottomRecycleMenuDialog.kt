/*
 * Shows a bottom menu dialog with an optional title, a vertical list of rows and an optional
 * cancel button, built on BaseBottomDialog. Rows come either from plain strings or from InfoData
 * items. Each kind has its own adapter, created on first use and installed on the RecyclerView, so
 * the list set last is the one shown. Tapping a row passes its value to the matching callback and
 * then dismisses the dialog. The Builder collects settings and applies them in one go, through
 * create() for strings or createModelList() for InfoData.
 */
package com.dorridor.npc.common.view.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.common.view.R
import com.dorridor.npc.common.view.dialog.entity.InfoData

/**
 * 底部菜单
 */
class BaseBottomRecycleMenuDialog(private val context: Context) :
    BaseBottomDialog(context) {

    /**
     * Looked up in initView(), which runs after the base constructor has already inflated mView.
     */
    private lateinit var mTvTitle: TextView//标题
    private lateinit var mLineTitle: View//标题横线
    private lateinit var mRvMenus: RecyclerView//recyclerView
    private var mMenuAdapter:BaseQuickAdapter<String,BaseViewHolder>? = null
    private var mMenuModelAdapter:BaseQuickAdapter<InfoData,BaseViewHolder>? = null
    private lateinit var mTvCancel: TextView
    /**
     * No-op defaults, so a tap before a callback is set only closes the dialog.
     */
    private var mMenuItemUnit: (String) -> Unit = {}//选择菜单项的回调
    private var mMenuModelUnit: (InfoData) -> Unit = {}
    /**
     * Keys are row indexes and values are color resource ids; rows missing from the map are not
     * recolored.
     */
    private var mMenuTextColorPut:MutableMap<Int,Int> = mutableMapOf() //需要设置的字体颜色

    init {
        initView()
        setListener()
    }

    /**
     * Returns early once created, so repeated setMenuArray calls reuse one adapter and one click
     * listener.
     */
    private fun initMenuAdapter() {
        if (mMenuAdapter != null) {
            return
        }
        mMenuAdapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_common_bottom_menu, arrayListOf()) {
            override fun convert(holder: BaseViewHolder, item: String) {
                // The row's index within the data; the divider is hidden on the row at itemCount
                // minus one, so with three items rows 0 and 1 show it and row 2 does not.
                val position = holder.adapterPosition - headerLayoutCount
                holder.setVisible(R.id.line_menu, position != (mMenuAdapter?.itemCount?:0) - 1)
                holder.setText(R.id.tv_menu, item)
                if (mMenuTextColorPut.isNotEmpty()) {
                    mMenuTextColorPut[position]?.let {
                        holder.setTextColor(
                            R.id.tv_menu,
                            ContextCompat.getColor(context, it)
                        )
                    }
                }
            }
        }
        // The item is passed to the callback before cancel() dismisses the dialog.
        mMenuAdapter?.setOnItemClickListener { adapter, _, position ->
            val str: String = (adapter.getItem(position)).toString()
            mMenuItemUnit.invoke(str)
            cancel()
        }
        // Replaces whatever adapter the RecyclerView held, including the InfoData one.
        mRvMenus.adapter = mMenuAdapter
    }

    private fun initMenuModelAdapter() {
        if (mMenuModelAdapter != null) {
            return
        }
        mMenuModelAdapter = object :
            BaseQuickAdapter<InfoData, BaseViewHolder>(R.layout.item_common_bottom_menu, arrayListOf()) {
            override fun convert(holder: BaseViewHolder, item: InfoData) {
                val position = holder.adapterPosition - headerLayoutCount
                holder.setVisible(R.id.line_menu, position != (mMenuModelAdapter?.itemCount?:0) - 1)
                holder.setText(R.id.tv_menu, item.attributeValue)
                if (mMenuTextColorPut.isNotEmpty()) {
                    mMenuTextColorPut[position]?.let {
                        holder.setTextColor(
                            R.id.tv_menu,
                            ContextCompat.getColor(context, it)
                        )
                    }
                }
            }
        }
        // Passes the tapped InfoData to its callback, then dismisses the dialog.
        mMenuModelAdapter?.setOnItemClickListener { adapter, _, position ->

            mMenuModelUnit.invoke(adapter.getItem(position) as InfoData)
            cancel()
        }
        mRvMenus.adapter = mMenuModelAdapter
    }


    private fun initView() {
        mTvTitle = mView.findViewById(R.id.tv_title)
        mLineTitle = mView.findViewById(R.id.line_title)
        mRvMenus = mView.findViewById(R.id.rv_menus)
        mTvCancel = mView.findViewById(R.id.tv_cancel)
        mRvMenus.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * The cancel button dismisses the dialog without calling any menu callback.
     */
    private fun setListener() {
        mTvCancel.setOnClickListener {
            cancel()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_common_recycle_menu
    }


    fun setMenuArray(list: List<String>) {
        initMenuAdapter()
        mMenuAdapter?.setList(list)

    }

    fun setMenuModelList(list: List<InfoData>) {
        initMenuModelAdapter()
        mMenuModelAdapter?.setList(list)

    }

    fun setMenuItemUnit(menuItemUnit: (String) -> Unit) {
        mMenuItemUnit = menuItemUnit
    }

    fun setMenuModelUnit(menuModelUnit: (InfoData) -> Unit) {
        mMenuModelUnit = menuModelUnit
    }

    /**
     * Copies into the dialog's own map, so later changes to the caller's map do not reach it;
     * colors are read each time a row binds.
     */
    fun setTextColor(menuTextColorPut:Map<Int,Int>){
        mMenuTextColorPut.clear()
        mMenuTextColorPut.putAll(menuTextColorPut)
    }
    fun setShowCancel(isShowCancel: Boolean) {
        mTvCancel.visibility = if (isShowCancel) View.VISIBLE else View.GONE
    }

    /**
     * A null or empty title hides both the title and its divider line.
     */
    fun setTitle(title: String?) {
        if (!title.isNullOrEmpty()) {
            mTvTitle.visibility = View.VISIBLE
            mLineTitle.visibility = View.VISIBLE
            mTvTitle.text = title
        } else {
            mTvTitle.visibility = View.GONE
            mLineTitle.visibility = View.GONE
        }
    }

    class Builder(private val context: Context) {
        private var mTitle: String? = null
        private var mMenuArray: MutableList<String> = mutableListOf()
        private var mMenuModelList: MutableList<InfoData> = mutableListOf()
        /**
         * Defaults to true, so the cancel button shows unless the builder turns it off.
         */
        private var mIsShowCancel: Boolean = true
        private var mMenuItemUnit: (String) -> Unit = {}//选择菜单项的回调
        private var mMenuModelUnit: (InfoData) -> Unit = {}
        private var mMenuTextColorPut:MutableMap<Int,Int> = mutableMapOf()//需要设置的字体颜色
        /**
         * Appends on each call, so two calls yield both lists together; setMenuModelList instead
         * replaces its list.
         */
        fun setMenuArray(menus: MutableList<String>): Builder {
            mMenuArray.addAll(menus)
            return this
        }

        fun setMenuModelList(menus: MutableList<InfoData>): Builder {
            mMenuModelList.clear()
            mMenuModelList.addAll(menus)
            return this
        }
        /**
         * textColor is a color resource id; setting the same position again overwrites the earlier
         * value.
         */
        fun setTextColor(position:Int,textColor:Int):Builder{
            mMenuTextColorPut[position] = textColor
            return this
        }

        fun setShowCancel(isShowCancel: Boolean): Builder {
            mIsShowCancel = isShowCancel
            return this
        }

        fun setMenuItemUnit(menuItemUnit: (String) -> Unit): Builder {
            mMenuItemUnit = menuItemUnit
            return this
        }

        fun mMenuModelUnit(menuItemUnit: (InfoData) -> Unit): Builder {
            mMenuModelUnit = menuItemUnit
            return this
        }
        fun setTitle(title: String?): Builder {
            mTitle = title
            return this
        }

        /**
         * Uses only the string list and the string callback; model items and their callback are
         * ignored here, and createModelList does the reverse.
         */
        fun create(): BaseBottomRecycleMenuDialog {
            val baseBottomRecycleMenuDialog = BaseBottomRecycleMenuDialog(context)
            baseBottomRecycleMenuDialog.setTitle(mTitle)
            baseBottomRecycleMenuDialog.setMenuArray(mMenuArray)
            baseBottomRecycleMenuDialog.setShowCancel(mIsShowCancel)
            baseBottomRecycleMenuDialog.setMenuItemUnit(mMenuItemUnit)
            baseBottomRecycleMenuDialog.setTextColor(mMenuTextColorPut)
            return baseBottomRecycleMenuDialog
        }

        fun createModelList(): BaseBottomRecycleMenuDialog {
            val baseBottomRecycleMenuDialog = BaseBottomRecycleMenuDialog(context)
            baseBottomRecycleMenuDialog.setTitle(mTitle)
            baseBottomRecycleMenuDialog.setMenuModelList(mMenuModelList)
            baseBottomRecycleMenuDialog.setShowCancel(mIsShowCancel)
            baseBottomRecycleMenuDialog.setMenuModelUnit(mMenuModelUnit)
            baseBottomRecycleMenuDialog.setTextColor(mMenuTextColorPut)
            return baseBottomRecycleMenuDialog
        }
    }
}
