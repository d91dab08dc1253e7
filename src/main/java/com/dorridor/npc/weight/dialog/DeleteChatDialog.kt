/*
 * Bottom sheet for one chat session that hands the session to a clear-history listener or an
 * exit-group listener. showSession stores the session, shows the sheet, and then fills the header
 * image and the exit row. The click handlers read the stored session at click time, so listeners
 * can be set before or after showSession.
 */
package com.dorridor.npc.weight.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.common.view.dialog.BaseBottomDialog
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.enums.GroupTypeEnum
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.weight.image.CombineImageLayout
import app.base.OnSuccessListener

/**
 * 会话删除/清空聊天记录/退出群聊 弹窗
 */
class DeleteChatDialog(val context: Context) : BaseBottomDialog(context) {

    private var deleteListener: OnSuccessListener<DBSession>? = null// 清空记录监听
    private var exitGroupListener: OnSuccessListener<DBSession>? = null// 退出监听
    /**
     * Only showSession sets this. Until then, clear and exit taps return without calling a
     * listener.
     */
    private var session: DBSession? = null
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

    fun initView() {
        mCbivChatImg = mView.findViewById(R.id.cbiv_chat_img)
        mTvClearHistory = mView.findViewById(R.id.tv_clear_chat_history)
        mTvExitGroup = mView.findViewById(R.id.tv_exit_group)
        mTvCancel = mView.findViewById(R.id.tv_delete_chat_cancel)
        tvName = mView.findViewById(R.id.tv_name)
    }

    private fun setListener() {
        // Only the cancel text closes the sheet here; the clear and exit clicks leave it open.
        mTvCancel.setOnClickListener {
            cancel()
        }
        mTvClearHistory.setOnClickListener {
            deleteListener?.onSuccessListener(session ?: return@setOnClickListener)
        }
        mTvExitGroup.setOnClickListener {
            exitGroupListener?.onSuccessListener(session ?: return@setOnClickListener)
        }
    }

    fun setOnDeleteClickListener(onDeleteClickListener: OnSuccessListener<DBSession>) {
        this.deleteListener = onDeleteClickListener
    }

    fun setOnExitGroupClickListener(onExitGroupClickListener: OnSuccessListener<DBSession>) {
        this.exitGroupListener = onExitGroupClickListener
    }

    fun showSession(dbSession: DBSession) {
        session = dbSession
        super.show()
        // Looks up the contact whose id equals sessionId. The header uses that contact when it is
        // found and isValid() is true. Otherwise, for example when no contact has that id, the
        // header uses the session's own data.
        val contact = DBManager.getDBContactById(dbSession.sessionId, isCopy = false)
        if (contact != null && contact.isValid()) {
            mCbivChatImg.showHead(contact)
        } else {
            mCbivChatImg.showHead(dbSession)
        }
        // Enterprise sessions hide the exit row. Any other groupType shows it, which also undoes a
        // GONE left by an earlier enterprise call on the same instance.
        if (dbSession.groupType == GroupTypeEnum.ENTERPRISE.typeCode) {
            mTvExitGroup.visibility = View.GONE
        } else {
            mTvExitGroup.visibility = View.VISIBLE
        }
    }
}
