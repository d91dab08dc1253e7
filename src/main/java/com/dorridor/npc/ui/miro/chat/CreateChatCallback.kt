package com.dorridor.npc.ui.miro.chat

import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker.ErrorCodeLogger
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.extension.showToastSuccess

import com.dorridor.npc.core.EventTracker

/**
 * Handles the reply to a chat-creation request made for MiroChatFragment. Both outcomes close the
 * loading dialog when the fragment's context is a BaseActivity. Only a success carrying a
 * non-empty chatId goes on to show a success toast, log the room-switch event with that id, and
 * track an answer branch with the fragment's tracking parameters.
 */
class CreateChatCallback(private val chatFragment: MiroChatFragment) : ApiCallback<JSONObjectRespBean>() {
    override fun onFailed(e: Throwable) {
        (chatFragment.context as? BaseActivity)?.dismissLoadingDialog()
    }

    override fun onSuccess(data: JSONObjectRespBean) {
        (chatFragment.context as? BaseActivity)?.dismissLoadingDialog()
        val chatIdStr = data.data?.optString("chatId")
        if (chatIdStr.isNullOrEmpty()) {
            return
        }
        showToastSuccess()
        ErrorCodeLogger.log(ActionEvent.EventCode.CODE_MIRO_SWITCH_ROOM, chatIdStr)
        EventTracker.instance.trackAnswerBranch(chatFragment.getTrackingParams())
    }
}
