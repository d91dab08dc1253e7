package com.dorridor.npc.ui.chatverify.utils

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.vote.VoteVerResp
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBMessageInner
import com.dorridor.npc.db.entity.DBVote
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.MessageTextUtils
import io.realm.RealmList
import org.json.JSONObject

/**
 * Votes and verification in chats: whether the feature is on, the votes kept on their chat messages
 * (DBMessage.voteVrf, matched by the vote's dataId or the message's msgId), and the people a vote names.
 */
class ChatVerifyUtils {

    /** Votes (and so verification) are on for every account; no switch reaches the client. */
    fun isVoteEnabled(): Boolean = true

    /** Votes as a source the AI may read. */
    fun isVoteSourceEnabled(): Boolean = isVoteEnabled()

    companion object {
        val instance: ChatVerifyUtils by lazy { ChatVerifyUtils() }

        fun isVoteEnabled(): Boolean = instance.isVoteEnabled()

        fun isVotesEnabled(): Boolean = instance.isVoteEnabled()

        fun isVerifyEnabled(): Boolean = instance.isVoteEnabled()

        /** A vote is sent through the security-key gate, so the user needs a security key. */
        fun isVerified(): Boolean = AccountManager.getInstance().hasSecurityKey

        // region the votes kept on messages

        private fun updateVoteMessages(match: (DBMessage) -> Boolean, block: (DBMessage) -> Unit) {
            getRealmInstance()?.use { realm ->
                realm.performExecuteTransaction { r ->
                    r.query(DBMessage::class.java, false).equalTo("type", MessageTypeEnum.VOTE.typeCode).findAll()
                        .filter(match).forEach(block)
                }
            }
        }

        private fun voteMessage(dataId: String?): DBMessage? {
            if (dataId.isNullOrEmpty()) return null
            val realm = getRealmInstance() ?: return null
            return realm.use { r ->
                r.query(DBMessage::class.java, false).equalTo("type", MessageTypeEnum.VOTE.typeCode).findAll()
                    .firstOrNull { it.voteVrf?.dataId == dataId }?.let { r.copyFromRealm(it) }
            }
        }

        /** The vote's messages take this copy of it (by dataId). */
        fun updateVoteCache(vote: DBVote?) {
            val dataId = vote?.dataId
            if (dataId.isNullOrEmpty()) return
            updateVoteMessages({ it.voteVrf?.dataId == dataId }) { it.voteVrf = vote }
        }

        fun updateVote(vote: DBVote?) = updateVoteCache(vote)

        fun cacheVote(vote: DBVote?) = updateVoteCache(vote)

        /** The vote ended: its messages keep no vote data. */
        fun clearVote(dataId: String?) {
            if (dataId.isNullOrEmpty()) return
            updateVoteMessages({ it.voteVrf?.dataId == dataId }) { it.voteVrf = null }
        }

        /** The user's permissions on the vote of message msgId, as of time. */
        fun saveVoteAuth(msgId: String?, time: Long, auths: RealmList<String>) {
            if (msgId.isNullOrEmpty()) return
            updateVoteMessages({ it.msgId == msgId }) { msg ->
                msg.voteVrf?.let { vote ->
                    vote.auths = auths
                    vote.optionUpdateTime = time
                }
            }
        }

        /** The options after the user voted on the vote of message msgId. */
        fun saveVoteResult(msgId: String?, data: VoteVerResp) {
            if (msgId.isNullOrEmpty()) return
            updateVoteMessages({ it.msgId == msgId }) { msg ->
                msg.voteVrf?.let { vote ->
                    vote.optionInfo = RealmList<com.dorridor.npc.db.entity.DBVoteOption>().apply { addAll(data.options.orEmpty()) }
                    vote.winOptionId = data.winOptionId
                    vote.nextRequestTime = data.nextRequestTime
                    vote.optionUpdateTime = data.timestamp
                    vote.totalCount = data.totalCount
                }
            }
        }

        /** A verification went through: the server sends the vote back. */
        fun saveVerifyData(data: JSONObject?) {
            data ?: return
            updateVoteCache(DBVote(data))
        }

        /** A new vote: kept on its message once that message is here. */
        fun onVoteCreated(data: JSONObject?) {
            data ?: return
            updateVoteCache(DBVote(data))
        }

        /** Whether the message carrying the vote dataId was recalled. */
        fun isRecalled(dataId: String?): Boolean = voteMessage(dataId)?.recalled == true

        // endregion

        // region the quoted messages

        /** The text of the messages a vote quotes and of its verify message, for search. */
        fun buildQuotedMsgContent(quotedMessages: List<DBMessageInner>?, verifyMessage: DBMessageInner?): String {
            return (quotedMessages.orEmpty() + listOfNotNull(verifyMessage))
                .mapNotNull { it.content?.takeIf { c -> c.isNotEmpty() } }
                .joinToString("\n")
        }

        fun isSelfContact(message: DBMessageInner?): Boolean =
            message?.senderId != null && message.senderId == AccountManager.getInstance().getUserId()

        /** A quoted message's text, or its kind when it has none. */
        fun getMsgIdText(context: Context, message: DBMessageInner?): String {
            message ?: return ""
            return message.content?.takeIf { it.isNotEmpty() } ?: MessageTextUtils.getTypeText(message.type, context)
        }

        // endregion

        // region people of a vote: each opens that person's chat

        fun openContactChat(context: Context?, userId: String?, name: String?, vote: DBVote?) {
            if (userId.isNullOrEmpty()) return
            val taskType = DBManager.getDBContactById(userId)?.taskType ?: TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode
            context.chatToInfo(userId, taskType, title = name)
        }

        fun openUserProfile(context: Context?, userId: String?, name: String?, vote: DBVote?) = openContactChat(context, userId, name, vote)

        fun openUserCard(context: Context?, userId: String?, name: String?, vote: DBVote?) = openContactChat(context, userId, name, vote)

        fun openExecutorProfile(context: Context?, userId: String?, name: String?, vote: DBVote?) = openContactChat(context, userId, name, vote)

        fun openVerifyProfile(context: Context?, userId: String?, name: String?, vote: DBVote?) = openContactChat(context, userId, name, vote)

        // endregion

        // region dialogs

        /** The vote was already verified: said once, then onConfirm. */
        fun showPopup(activity: Activity, anchor: View, onConfirm: () -> Unit) {
            AlertDialog.Builder(activity)
                .setMessage(R.string.vote_already_verified)
                .setPositiveButton(R.string.common_btn_ok) { _, _ -> }
                .setOnDismissListener { onConfirm() }
                .show()
        }

        fun showTextTooLongDialog(context: Context) {
            AlertDialog.Builder(context)
                .setMessage(R.string.message_too_long_alert)
                .setPositiveButton(R.string.common_btn_ok, null)
                .show()
        }

        /** Back from verifying a quoted message (event 96002): the screen reloads the vote itself. */
        fun handleQuoteEvent(activity: BaseActivity) {
            activity.dismissLoadingDialog()
        }

        // endregion
    }
}
