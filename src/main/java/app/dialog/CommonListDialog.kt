/*
 * Shows a bottom-sheet list of strings for picking one entry, with an optional head row above the
 * list. The constructor inflates the layout, wires the clicks and builds the adapter and dialog
 * once. Each show call then resets the title, selection, colour rules and callback, shows the
 * sheet, and only after that loads the list. The adapter's bind code and the item click handler
 * share the selection and the coloured-entry list, so both treat the same entries as disabled. A
 * head-row tap reports the head text and closes the sheet, while a list tap reports the item and
 * leaves the sheet open.
 */
package app.dialog

import app.adapter.BaseModuleAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

/**
 * @des 通用选中列表弹框
 */
class CommonListDialog(val activity: BaseActivity, val isShowMinHeight: Boolean = false) {

    private lateinit var mBottomSheetDialog: BottomSheetDialog2
    private lateinit var mToolbar      : CommonDialogBar
    private lateinit var mHeadView     : View
    private lateinit var mDataRv       : RecyclerView
    private lateinit var mAdapter      : BaseModuleAdapter<String>
    private lateinit var divider       : View
    private lateinit var mHeadTv       : TextView
    private lateinit var mHeadSelectIv : ImageView

    /**
     * Colour for entries found in changeTextColorList; 0 means none was given, and those entries
     * then fall back to black.
     */
    @ColorInt
    private var changeTextColor       = 0
    /**
     * Text of the checked list row, matched against each item by exact equality, unlike the
     * case-insensitive colour list.
     */
    private var selectContent         : String? = null
    private var changeTextColorList   : List<String>? = null//不可点击的 显示不同颜色
    /**
     * Assigned only in show, so show must run before any head or item click reaches it.
     */
    private lateinit var mOnSelected: (String) -> Unit

    init {
        initView()
    }

    fun dismiss() {
        mBottomSheetDialog.dismiss()
    }

    private fun initView() {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_common_list, null)
        mToolbar       = inflate.findViewById(R.id.tool_bar)
        mHeadView      = inflate.findViewById(R.id.item_rl_root)
        divider        = inflate.findViewById(R.id.view_line)
        mHeadTv        = inflate.findViewById(R.id.tv_content)
        mHeadSelectIv  = inflate.findViewById(R.id.iv_selected)
        mDataRv        = inflate.findViewById(R.id.rv_data)

        mToolbar.setOnClickBack { onBackClick(it) }
        mHeadView.setOnClickListener { onHeadClick(it) }

        mAdapter = object : BaseModuleAdapter<String>(R.layout.item_common_list_dialog) {
            override fun mConvert(holder: BaseViewHolder, data: String, position: Int) {
                holder.setText(R.id.tv_content, data)
                holder.setVisible(R.id.iv_selected, selectContent == data)
                holder.setVisible(R.id.view_line, false)
                // Entries matching changeTextColorList, ignoring case, get changeTextColor, or
                // black when it is 0. Every other row is set to black, which also resets colours
                // left on recycled holders.
                if (!changeTextColorList.isNullOrEmpty() && changeTextColorList?.any { it.equals(data, true) } == true) {
                    if (changeTextColor != 0) {
                        holder.setTextColor(R.id.tv_content, changeTextColor)
                    } else {
                        holder.setTextColorRes(R.id.tv_content, R.color.black)
                    }
                } else
                    holder.setTextColorRes(R.id.tv_content, R.color.black)
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }

        mDataRv.layoutManager = LinearLayoutManager(activity)
        mDataRv.adapter = mAdapter

        // isShowMinHeight from the constructor is passed straight to the sheet.
        mBottomSheetDialog = BottomSheetDialog2(activity, inflate, isShowMinHeight = isShowMinHeight)
    }

    private fun onBackClick(view: View) {
        mBottomSheetDialog.dismiss()
    }

    /**
     * Reports the head text as currently shown, then closes the sheet.
     */
    private fun onHeadClick(view: View) {
        mOnSelected(mHeadTv.text.toString())
        mBottomSheetDialog.dismiss()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val text = mAdapter.getItem(position)
        //不可重复点击
        if (!changeTextColorList.isNullOrEmpty() && changeTextColorList?.any { it.equals(text, true) } == true) {
            return
        }
        // The check moves to the tapped row and the whole list rebinds so the previous row's check
        // disappears; the sheet stays open.
        selectContent = text
        mAdapter.notifyDataSetChanged()
        mOnSelected(text)
    }

    fun show(title: String, head: String? = null, selectContent: String? , list: Collection<String>,
             isShowBack: Boolean = false, isShowSheetIcon : Boolean = true, @ColorInt changeTextColor: Int = 0,
             changeTextColorList: List<String>? = null, faceBottomShow : Boolean = false, onSelected: (String) -> Unit) {

        mToolbar.setTitleText(title)
        mToolbar.setRootOrChildBackStyle(isShowBack)
        mToolbar.setShowSheetBar(isShowSheetIcon)

        this.selectContent       = selectContent
        this.mOnSelected         = onSelected
        this.changeTextColor     = changeTextColor
        this.changeTextColorList = changeTextColorList

        if (head.isNullOrEmpty()) {
            mHeadView.visibility = View.GONE
        } else {
            mHeadView.visibility = View.VISIBLE
            mHeadTv.text         = head
            // When head equals the preselected value, the check goes on the head and selectContent
            // is cleared, so no list row with the same text is checked as well.
            if (head == selectContent) {
                this.selectContent = null
                mHeadSelectIv.visibility = View.VISIBLE
            } else
                mHeadSelectIv.visibility = View.GONE
        }
        if (faceBottomShow) mBottomSheetDialog.showFaceBottom() else mBottomSheetDialog.show()
        // The list is set after the sheet is shown, and it binds using the selection and colour
        // state assigned above.
        mAdapter.setList(list)
    }
}
