/*
 * Shows the detail page of one vote item in a single fragment, and provides launch helpers that
 * start it. LannoRixLauncher builds the Intent after dropping blank or recalled ids, and may look
 * up a source message to add its session and time. afterCreate then passes the id and two display
 * flags from that Intent to VoteDetailFragment, and parseDetailArgs turns the source extras back
 * into a SourceMsgInfo. If setInfoData was called before the activity closes, finish returns the
 * user to that chat.
 */
package com.dorridor.npc.ui.chatverify.vote

import android.content.Context
import android.content.Intent
import app.binding.LannoRixDetailBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.ui.chatverify.detail.VoteDetailFragment
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils

class LannoRixActivity : BaseActivityBinding<LannoRixDetailBinding>() {

    override fun afterCreate() {
        // 投票详情页，以 DataId 为入口
        val itemId = intent.getStringExtra("keepc_item_id")
        val isPreview = intent.getBooleanExtra("isPreview", false)
        val isForceShowTitleBar = intent.getBooleanExtra("isForceShowTitleBar", false)
        // Any fragment already in the container is removed in the same transaction before the new
        // one is added, so the container does not end up with two detail fragments, e.g. one
        // restored by the fragment manager plus a fresh one.
        supportFragmentManager.run {
            val transaction = beginTransaction()
            val fragmentOld = findFragmentById(R.id.container)
            fragmentOld?.let { transaction.remove(it) }
            transaction.add(R.id.container, VoteDetailFragment.newInstance(isPreview, itemId, isForceShowTitleBar))
            transaction.commit()
        }
    }

    override fun initBinding() {
        setBinding(LannoRixDetailBinding.inflate(layoutInflater))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Set only through setInfoData; when non-null, finish opens the chat page for it.
     */
    private var chatInfo: ChatInfoData? = null

    fun setInfoData(chatInfoData: ChatInfoData?) {
        chatInfo = chatInfoData
    }

    override fun finish() {
        // Opens ChatDetailActivity with the stored chat and its task type code, with no transition
        // animation, before this screen closes; with no chat set it just closes.
        chatInfo?.run {
            ChatDetailActivity.APIs.actionStart(this@LannoRixActivity, this, taskTypeEnum.taskTypeCode)
            overridePendingTransition(0, 0)
        }
        super.finish()
    }

    object LannoRixLauncher {
        /**
         * 投票详情 启动 ，通用方法，外部不显示设置 source 时使用
         *
         * @param lannoRixId lannoRixId
         * @param isGoVerify 投票是否自动跳转到详情页面
         * @param enableGoToSource 是否可跳转到源聊天
         * @param enableShare 是否可分享
         * @param enableMore 是否可使用菜单更多
         * @param isPreview 是否预览
         */
        fun launchForMessage(
            context: Context,
            lannoRixId: String?,
            sourceMsgId: String? = null,
            isGoVerify: Boolean = false,
            enableGoToSource: Boolean = true,
            enableShare: Boolean = true,
            enableMore: Boolean = true,
            isPreview: Boolean = false,
            isForceShowTitleBar: Boolean = false,
        ) {
            // A found message supplies session, session type and creation time; otherwise the
            // launch carries no source fields, and parseDetailArgs will return null.
            val sourceMessage = DBManager.getMessageByMsgId(sourceMsgId)
            if (sourceMessage == null) {
                launch(
                    context,
                    lannoRixId,
                    isGoVerify = isGoVerify,
                    enableGoToSource = enableGoToSource,
                    enableShare = enableShare,
                    enableMore = enableMore,
                    isPreview = isPreview,
                    isForceShowTitleBar = isForceShowTitleBar
                )
            } else {
                launch(
                    context,
                    lannoRixId,
                    sourceMsgId = sourceMsgId,
                    sourceSession = sourceMessage.sessionId,
                    sourceSessionType = sourceMessage.sessionType,
                    sourceTime = sourceMessage.createTime,
                    isGoVerify = isGoVerify,
                    enableGoToSource = enableGoToSource,
                    enableShare = enableShare,
                    enableMore = enableMore,
                    isPreview = isPreview,
                    isForceShowTitleBar = isForceShowTitleBar
                )
            }
        }

        /**
         * 投票详情 启动 ，通用方法
         *
         * @param lannoRixId lannoRixId
         * @param isGoVerify 投票是否自动跳转到详情页面
         * @param enableGoToSource 是否可跳转到源聊天
         * @param enableShare 是否可分享
         * @param enableMore 是否可使用菜单更多
         * @param isPreview 是否预览
         * @param isGoExecution 打开详情页面之后，是否直接打开
         */
        fun launch(
            context: Context, lannoRixId: String?,
            isGoVerify: Boolean = false,
            sourceMsgId: String? = null,
            sourceSession: String? = null,
            sourceSessionType: Int? = null,
            sourceTime: Long? = 0,
            enableGoToSource: Boolean = true,
            enableShare: Boolean = true,
            enableMore: Boolean = true,
            isPreview: Boolean = false,
            isForceShowTitleBar: Boolean = false,
            isGoExecution: Boolean = false
        ) {
            // Null or blank ids start nothing and show no message.
            if (lannoRixId.isNullOrBlank()) {
                return
            }
            val itemId = lannoRixId
            // A recalled item only shows a toast; the detail screen is not opened.
            if (ChatVerifyUtils.isRecalled(itemId)) {
                return showToast(res = R.string.vote_notice_recalled)
            }
            val intent = Intent(context, LannoRixActivity::class.java)
            intent.putExtra("keepc_item_id", itemId)
            intent.putExtra("isGoVerify", isGoVerify)
            intent.putExtra("isGoExecution", isGoExecution)
            intent.putExtra("sourceMsgId", sourceMsgId)
            intent.putExtra("sourceSession", sourceSession)
            // sourceSessionType and sourceTime are nullable, so they are stored boxed;
            // parseDetailArgs reads them back with getIntExtra and getLongExtra, which fall back
            // to 0 when the value is absent or null.
            intent.putExtra("sourceSessionType", sourceSessionType)
            intent.putExtra("sourceTime", sourceTime)

            intent.putExtra("enableGoToSource", enableGoToSource)
            intent.putExtra("enableShare", enableShare)
            intent.putExtra("enableMore", enableMore)
            intent.putExtra("isPreview", isPreview)
            intent.putExtra("isForceShowTitleBar", isForceShowTitleBar)
            context.startActivity(intent)
        }

        /**
         * 只适用与 LannoRixActivity 接受 Intent 数据
         */
        fun parseDetailArgs(data: Intent): VoteDetailFragment.SourceMsgInfo? {
            // A SourceMsgInfo is built only when both sourceMsgId and sourceSession are present;
            // session type and time default to 0. For example, a launch without a found source
            // message yields null here.
            val sourceMsgId = data.getStringExtra("sourceMsgId")
            val session = data.getStringExtra("sourceSession")
            val sessionType = data.getIntExtra("sourceSessionType", 0)
            val time = data.getLongExtra("sourceTime", 0)
            return if (sourceMsgId == null || session == null) null
            else VoteDetailFragment.SourceMsgInfo(sourceMsgId, session, sessionType, time)
        }
    }

}
