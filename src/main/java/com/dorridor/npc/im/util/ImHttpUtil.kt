package com.dorridor.npc.im.util

import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.flags.FollowUpsAddResp
import com.dorridor.npc.api.bean.req.RecallReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.api.manager.FileApiManager
import com.dorridor.npc.api.bean.resp.SaveFileResp
import com.dorridor.npc.enums.SaveFileModuleEnum
import com.dorridor.npc.enums.SaveFileTypeEnum
import java.io.File
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseListBean
import com.dorridor.npc.api.bean.req.FriendPieceSaveReq
import com.dorridor.npc.api.bean.req.FriendPieceDetailResp
import com.dorridor.npc.util.DeviceInfoUtils
import com.dorridor.npc.db.Message
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.util.DBMemoryManager
import com.dorridor.npc.entity.ForwardBean
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.ApiRequestUtil
import flag.FlagChannelTypeEnum

/**
 * The conversation's calls to the server that the long-press menu, the click handlers and the
 * message module share: delete, poll stop, memory, flags (follow-ups) and notes from messages.
 */
object ImHttpUtil {

    /** Deletes a message for me on the server (the caller removes it locally). */
    fun deleteMsg(msg: DBMessage) {
        val msgId = msg.msgId ?: return
        val req = RecallReq(
            fullName = AccountManager.instance.fullName,
            taskType = msg.sessionType,
            groupId = msg.sessionId,
            msgIdList = mutableListOf(msgId)
        )
        ApiRequestUtil.delMsg(req, msg.channelType)
    }

    /** Ends a poll: no more votes. */
    fun stopPoll(msgId: String?, activity: BaseActivity) {
        if (msgId.isNullOrEmpty() || !isCheckNetworkToast(true)) return
        ApiManager.INSTANCE.stopPoll(mapOf("msgId" to msgId), object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                e.message?.showToast()
            }

            override fun onSuccess(t: BaseBean) {}
        }, activity)
    }

    /** Saves messages of a chat to the memory. */
    fun saveToMemory(activity: BaseActivity, sessionId: String?, msgIds: Array<String>) {
        if (!isCheckNetworkToast(true)) return
        ApiManager.INSTANCE.saveToMemory(msgIds.toList(), object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                e.message?.showToast()
            }

            override fun onSuccess(t: BaseBean) {
                // saved: the menu no longer offers it
                DBMemoryManager.updateSaveFlag(1, *msgIds)
                activity.getString(R.string.toast_saved).showToast()
            }
        }, activity)
    }

    /** Asks the members to save this chat history to memory (REMIND_TO_SAVE). */
    fun remindMemory(activity: BaseActivity, msgId: String?, sessionId: String?) {
        if (msgId.isNullOrEmpty() || !isCheckNetworkToast(true)) return
        ApiManager.INSTANCE.remindMemory(listOf(msgId), object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                e.message?.showToast()
            }

            // reminded: the menu offers the message's info (who saved it) in place of the reminder
            override fun onSuccess(t: BaseBean) = DBMemoryManager.updateRemindFlag(1, msgId)
        }, activity)
    }

    /** Removes the flag (follow-up) of messages or e-mails; block gets whether it worked. */
    fun removeFlag(
        activity: BaseActivity,
        msgIds: MutableList<String>,
        channelType: FlagChannelTypeEnum?,
        block: (Boolean) -> Unit
    ) {
        if (!isCheckNetworkToast(true)) {
            block(false)
            return
        }
        val map = mutableMapOf<String, Any>("msgIds" to msgIds)
        channelType?.let { map["source"] = it.type }
        ApiManager.INSTANCE.removeFlagMsg(map, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                block(false)
            }

            override fun onSuccess(t: BaseBean) {
                block(true)
            }
        }, activity)
    }

    /** Flags an e-mail (or message) with a flag style; needAdd false only changes its style. */
    fun addFollowUps(
        activity: BaseActivity,
        emailId: String?,
        channelType: FlagChannelTypeEnum,
        flagStyle: Int,
        needAdd: Boolean,
        block: (Boolean) -> Unit
    ) {
        if (emailId.isNullOrEmpty() || !isCheckNetworkToast(true)) {
            block(false)
            return
        }
        val map = mutableMapOf<String, Any>(
            "msgId" to emailId, "source" to channelType.type, "flagStyle" to flagStyle, "needAdd" to needAdd
        )
        ApiManager.INSTANCE.followUpsAdd(map, object : ApiCallback<BaseDataBean<FollowUpsAddResp>>() {
            override fun onFailed(e: Throwable) {
                block(false)
            }

            override fun onSuccess(t: BaseDataBean<FollowUpsAddResp>) {
                block(true)
            }
        }, activity)
    }

    /**
     * Saves the selected messages as a note (or into the note memoId); block gets the note's id,
     * null when it failed.
     */
    fun saveMemo(forwardBean: ForwardBean, activity: BaseActivity?, memoId: String? = null, block: (String?) -> Unit) {
        if (!isCheckNetworkToast(true)) {
            block(null)
            return
        }
        val map = mutableMapOf<String, Any>(
            "msgIds" to forwardBean.selectMsgList.mapNotNull { it.msgId },
            "relatedId" to forwardBean.currId,
            "taskType" to forwardBean.taskType
        )
        memoId?.let { map["id"] = it }
        ApiManager.INSTANCE.saveMemo(map, object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                e.message?.showToast()
                block(null)
            }

            override fun onSuccess(t: JSONObjectRespBean) {
                block(t.data?.optString("id")?.takeIf { it.isNotEmpty() } ?: memoId)
            }
        }, activity)
    }

    /** Sends the forward bean (a combined reply when it holds several messages) as a message of msgType; block gets whether it was sent. */
    fun multipleReply(forwardBean: ForwardBean, activity: BaseActivity, command: String?, msgType: Int, block: (Boolean) -> Unit) {
        forwardBean.msgType = msgType
        ApiManager.INSTANCE.shareApplication(command ?: "", forwardBean, object : ApiCallback<BaseListBean<Message>>() {
            override fun onFailed(e: Throwable) {
                e.message?.showToast()
                block(false)
            }

            override fun onSuccess(t: BaseListBean<Message>) {
                block(true)
            }
        }, activity)
    }

    /** Saves the text as a new piece of the friend's info; block gets the new piece's id, null when it failed. */
    fun saveAsFriendsInfo(friendId: String, content: String?, activity: BaseActivity, block: (String?) -> Unit) {
        if (!isCheckNetworkToast(true)) {
            block(null)
            return
        }
        val req = FriendPieceSaveReq(
            region = DeviceInfoUtils.getCountryCode(activity), friendId = friendId, friendAttrId = "", body = content ?: "", text = content ?: ""
        )
        ApiManager.INSTANCE.saveFriendDPiece(req, object : ApiCallback<BaseDataBean<FriendPieceDetailResp>>() {
            override fun onFailed(e: Throwable) {
                e.message?.showToast()
                block(null)
            }

            override fun onSuccess(t: BaseDataBean<FriendPieceDetailResp>) {
                block(t.data?.id)
            }
        }, activity)
    }

    /**
     * A smart reply drafted from a recorded voice: the file is uploaded first, then the draft
     * starts with the uploaded file's id and url besides the usual fields (an e-mail's when emailId is set).
     */
    fun sendSmartReplyVoiceFile(
        voiceFile: File?,
        sessionId: String?,
        replyId: String?,
        localId: String?,
        reSmartReply: Int = 0,
        part: Map<String, Any?>? = null,
        emailId: String? = null,
        threadId: String? = null
    ) {
        voiceFile ?: return
        FileApiManager.INSTANCE.uploadFile(voiceFile, object : ApiCallback<BaseListBean<SaveFileResp.FileData>>() {
            override fun onSuccess(t: BaseListBean<SaveFileResp.FileData>) {
                val data = t.data.firstOrNull() ?: return
                val map = mutableMapOf<String, Any>("sessionId" to (sessionId ?: ""), "localId" to (localId ?: ""), "isRe" to reSmartReply)
                replyId?.let { map["replyId"] = it }
                part?.let { map["part"] = it.filterValues { v -> v != null } }
                emailId?.let { map["emailId"] = it }
                threadId?.let { map["threadId"] = it }
                (data.fileId ?: data.id)?.let { map["fileId"] = it }
                (data.url ?: data.source)?.let { map["fileUrl"] = it }
                ApiManager.INSTANCE.startSmartReply<Any>(!emailId.isNullOrEmpty(), false, map, object : ApiCallback<BaseBean>() {
                    override fun onFailed(e: Throwable) {
                        e.message?.showToast()
                    }

                    override fun onSuccess(t: BaseBean) {}
                }, null)
            }

            override fun onFailed(e: Throwable) {
                e.message?.showToast()
            }
        }, SaveFileModuleEnum.MESSAGE.module, SaveFileTypeEnum.ATTACHMENT.type)
    }
}
