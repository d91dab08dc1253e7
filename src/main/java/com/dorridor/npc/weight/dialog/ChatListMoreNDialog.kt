/*
 * Shows every ChatListMoreEnum entry as a row in a bottom sheet and reports the tapped entry to
 * one listener. The constructor builds the views, fills the adapter and wires the clicks in that
 * order, so the listener can be set any time before a tap. A row tap and the cancel text both
 * close the sheet, but only a row tap reports.
 */
package com.dorridor.npc.weight.dialog

import app.adapter.BaseModuleAdapter
import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorridor.npc.R
import com.dorridor.npc.common.view.dialog.BaseBottomDialog
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.organization.isCanInviteMember
import com.dorridor.npc.enums.ChatListMoreEnum
import com.dorridor.npc.organization.OrganizationManager
import decoration.DividerDecoration
import app.base.OnSuccessListener

/**
 *@Description: 聊天列表更多弹窗
 */
class ChatListMoreNDialog(context: Context) : BaseBottomDialog(context) {

    private lateinit var mRvMore: RecyclerView
    private lateinit var mTvCancel: TextView
    private lateinit var mAdapterMore: BaseModuleAdapter<ChatListMoreEnum>
    private var selectListener: OnSuccessListener<ChatListMoreEnum>? = null

    /**
     * initView must run first because initRecyclerView and setListener use the lateinit views it
     * assigns, and setListener also needs the adapter that initRecyclerView creates.
     */
    init {
        initView()
        initRecyclerView()
        setListener()
    }

    fun initView() {
        mRvMore = mView.findViewById(R.id.rv_more)
        mTvCancel = mView.findViewById(R.id.tv_chat_list_more_cancel)
    }

    fun initRecyclerView() {
        mAdapterMore = ChatListMoreAdapter(R.layout.item_chat_list_more)
        mRvMore.apply {
            setHasFixedSize(true)
            addItemDecoration(
                DividerDecoration(
                    context, DividerDecoration.verticalOrientation(), context.resources.getDimension(R.dimen.PX_1).toInt(), ContextCompat.getColor(context, R.color.dialog_line)
                )
            )
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapterMore
        }
        // Rows follow the enum's declaration order, with one row per constant.
        mAdapterMore.setList(ChatListMoreEnum.entries)
    }

    override fun getLayoutId(): Int = R.layout.dialog_chat_list_more_n

    /**
     * Replaces any earlier listener. With none set, a row tap still closes the sheet but reports
     * nothing.
     */
    fun setOnSelectListener(onBaseAnySuccessListener: OnSuccessListener<ChatListMoreEnum>) {
        this.selectListener = onBaseAnySuccessListener
    }

    fun setListener() {
        mTvCancel.setOnClickListener {
            mBottomSheetDialog.cancel()
        }
        // The listener gets the entry at the tapped position before the sheet is cancelled.
        mAdapterMore.setOnItemClickListener { adapter, view, position ->
            selectListener?.onSuccessListener(mAdapterMore.data[position])
            mBottomSheetDialog.cancel()
        }
    }

    class ChatListMoreAdapter(layoutResId: Int) : BaseModuleAdapter<ChatListMoreEnum>(layoutResId) {
        override fun mConvert(holder: BaseViewHolder, data: ChatListMoreEnum, position: Int) {
            // The dot shows only on the INVITE_MEMBER row, and only when isCanInviteMember() holds
            // and the stored setting is not "1". A missing setting reads as "0", so the dot shows.
            // Every other row hides it.
            val isShowRedPoint = data == ChatListMoreEnum.INVITE_MEMBER && OrganizationManager.instance.getMyInfoDB().isCanInviteMember()
                    && DBManager.getSetting("chata_invite_member", "0") != "1"
            holder.setGone(R.id.v_blue_point, !isShowRedPoint)
                .setText(R.id.tv_chat_list_more, data.stringRes)
        }

    }
}
