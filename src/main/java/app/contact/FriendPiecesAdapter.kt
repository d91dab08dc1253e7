/*
 * Renders friend pieces as swipeable rows grouped under attribute headers, with optional select
 * markers and search highlighting. convert reads the flags stored by the setters and the adapter's
 * data list. Items of one attribute must already sit next to each other in that list for the
 * headers to group correctly. Setters only store state, and rows change the next time they are
 * bound.
 */
package app.contact

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.FriendPiecesResp
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.enums.SystemContactPieceAttrEnum
import com.dorridor.npc.enums.select.SelectStatusEnum
import com.dorridor.npc.weight.SwipeMenuView

class FriendPiecesAdapter(
    @LayoutRes layoutRes: Int,
    data: MutableList<FriendPiecesResp>,
    context: BaseActivity
) : BaseQuickAdapter<FriendPiecesResp, BaseViewHolder>(layoutRes, data) {

    private var activity: BaseActivity? = context
    private var searchKeyword: String = ""
    private var swipeEnabled = true
    private var attrVisible = true
    private var compactMargin = false

    override fun convert(helper: BaseViewHolder, item: FriendPiecesResp) {
        var tv: TextView? = helper.getView(R.id.tv_attr_name)
        // Falls back to the application context when the activity reference is null.
        tv?.text = SystemContactPieceAttrEnum.getAttrDesc(item.attrId, activity ?: App.appContext())

        var ivSelect = helper.getView<ImageView>(R.id.iv_select)
        var ivContactAttribute = helper.getView<ImageView>(R.id.iv_contact_attribute)
        var ivContactAttributeContent = helper.getView<ImageView>(R.id.iv_contact_attribute_content)

        //显示选中
        if (item.isShowSelected) {//显示待选
            ivSelect.visibility = View.VISIBLE
        } else {
            ivSelect.visibility = View.GONE
        }
        // The icon follows isSelected even while the marker is hidden, so it is already correct
        // when the marker is later shown.
        if (item.isSelected) {//已选中
            ivSelect.setImageResource(SelectStatusEnum.SELECTED.iconId)
        } else {//未选中
            ivSelect.setImageResource(SelectStatusEnum.UNSELECTED.iconId)
        }

        var tvContent =
            helper.itemView.findViewById<TextView>(R.id.tv_note_detail_content_email)
        helper.itemView?.findViewById<SwipeMenuView>(R.id.swipe_menu_view)
            ?.setSwipeEnable(swipeEnabled)

        val ll = ivSelect.layoutParams as LinearLayout.LayoutParams
        // The start margin is PX_0 when compactMargin is set and PX_32 otherwise, or 0 if the
        // activity reference is null.
        ll.marginStart = activity?.resources?.getDimensionPixelOffset(
            if (compactMargin) R.dimen.PX_0 else R.dimen.PX_32
        ) ?: 0
        //显示tag
        if (attrVisible) {
            ivContactAttribute.visibility = View.VISIBLE
            ivContactAttributeContent.visibility = View.VISIBLE
        } else {
            ivContactAttribute.visibility = View.GONE
            ivContactAttributeContent.visibility = View.GONE
        }

        var ss = SpannableString(item.summary)
        var wordNum = searchKeyword
        // Only the first case-insensitive match is coloured and bolded; for example, keyword "an"
        // in summary "Anna" marks index 0 to 2. An empty keyword matches at 0 and yields
        // zero-length spans.
        var position = ss.indexOf(wordNum, startIndex = 0, ignoreCase = true)
        if (position >= 0) {
            ss.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.application_c_search_high_light
                    )
                ),
                position,
                position + wordNum.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                StyleSpan(Typeface.BOLD),
                position,
                position + wordNum.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvContent.text = ss

        var attrId = item.attrId
        // A null or empty attribute is treated as the OTHERS id, so such items group with each
        // other and with explicit OTHERS items.
        if (attrId.isNullOrEmpty()) {
            attrId = SystemContactPieceAttrEnum.ContactPieceAttr_System_OTHERS.id.toString()
        }
        var lastAttrId: String? = ""
        if (helper.position > 0) {
            // Reads the previous item from the data list, normalised the same way, to find where
            // one attribute's run ends.
            lastAttrId = data.get(helper.position - 1).attrId
            if (lastAttrId.isNullOrEmpty()) {
                lastAttrId = SystemContactPieceAttrEnum.ContactPieceAttr_System_OTHERS.id.toString()
            }
        }
        // For attrIds 1,1,2 the header shows at positions 0 and 2, while the top space shows only
        // at 2, since the first header needs no gap above it.
        var isNeedShow = (helper.position == 0) || (helper.position > 0 && attrId != lastAttrId)
        helper.setGone(R.id.cl_interest, !isNeedShow)

        //添加分隔部分占位视图显示逻辑 当前不是同一个tag的第一个item时 显示分割占位视图
        var isShowSpaceView = (helper.position > 0 && attrId != lastAttrId)
        helper.setGone(R.id.view_item_top_space, !isShowSpaceView)

        // Hidden on every bind after the attrVisible branch, so only the content icon follows that
        // flag.
        helper.setGone(R.id.iv_contact_attribute, true)
    }

    /**
     * None of these setters notifies the adapter; callers must refresh bound rows for a change to
     * show.
     */
    fun setSwipeEnabled(isEnable: Boolean) {
        swipeEnabled = isEnable

    }

    fun setAttrVisible(clickable: Boolean) {
        attrVisible = clickable

    }

    fun setSearchKeyword(searchContent: String) {
        searchKeyword = searchContent

    }

}
