/*
 * Group version of the session delete sheet; it reuses that sheet's layout but carries a DBGroup.
 * showGroup stores the group, shows the sheet, then sets the exit row and the combined header
 * image. The click handlers pass the stored group to whichever listener is set.
 */
package com.dorridor.npc.weight.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.common.view.dialog.BaseBottomDialog
import com.dorridor.npc.db.entity.DBGroup
import com.dorridor.npc.enums.GroupTypeEnum
import com.dorridor.npc.weight.image.CombineImageLayout
import app.base.OnSuccessListener

/**
 * 群聊会话删除/清空聊天记录/退出群聊 弹窗
 */
class DeleteGroupDialog(val context: Context) : BaseBottomDialog(context) {

    private var deleteListener: OnSuccessListener<DBGroup>? = null// 清空记录监听
    private var exitGroupListener: OnSuccessListener<DBGroup>? = null// 退出监听
    /**
     * Null until showGroup runs. Clear and exit taps before that return without calling a
     * listener.
     */
    private var group: DBGroup? = null
    private lateinit var mCbivChatImg: CombineImageLayout
    private lateinit var mTvClearHistory: TextView
    private lateinit var mTvExitGroup: TextView
    private lateinit var mTvCancel: TextView
    private lateinit var tvName: TextView

    init {
        initView()
        setListener()
    }

    override fun getLayoutId(): Int = R.layout.dialog_delete_chat

    private fun initView() {
        mCbivChatImg = mView.findViewById(R.id.cbiv_chat_img)
        mTvClearHistory = mView.findViewById(R.id.tv_clear_chat_history)
        mTvExitGroup = mView.findViewById(R.id.tv_exit_group)
        mTvCancel = mView.findViewById(R.id.tv_delete_chat_cancel)
        tvName = mView.findViewById(R.id.tv_name)
    }

    private fun setListener() {
        mTvCancel.setOnClickListener {
            cancel()
        }
        // Neither the clear tap nor the exit tap closes the sheet; only the cancel text does.
        mTvClearHistory.setOnClickListener {
            deleteListener?.onSuccessListener(group ?: return@setOnClickListener)
        }
        mTvExitGroup.setOnClickListener {
            exitGroupListener?.onSuccessListener(group ?: return@setOnClickListener)
        }
    }

    fun setOnDeleteClickListener(onDeleteClickListener: OnSuccessListener<DBGroup>) {
        this.deleteListener = onDeleteClickListener
    }

    fun setOnExitGroupClickListener(onExitGroupClickListener: OnSuccessListener<DBGroup>) {
        this.exitGroupListener = onExitGroupClickListener
    }

    fun showGroup(dbGroup: DBGroup) {
        group = dbGroup
        super.show()
        // Exit is hidden for enterprise groups and shown again for any other type, so one instance
        // stays correct across repeated calls.
        if (dbGroup.groupType == GroupTypeEnum.ENTERPRISE.typeCode) {
            mTvExitGroup.visibility = View.GONE
        } else {
            mTvExitGroup.visibility = View.VISIBLE
        }
        // group was assigned just above, so this is dbGroup's list. The null-safe call makes the
        // result nullable, and setUrls receives it unchanged.
        val imgList = group?.groupImgList
        mCbivChatImg.setUrls(imgList)
    }
}
