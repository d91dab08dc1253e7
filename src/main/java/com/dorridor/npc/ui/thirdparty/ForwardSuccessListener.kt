/*
 * After a multi-select forward succeeds, leaves select mode by setting it to none; both arguments
 * are ignored.
 */
package com.dorridor.npc.ui.thirdparty

import app.base.ForwardCallback
import com.dorridor.npc.enums.ChatSelectModeEnum

/**
 * 多选转发成功后的处理
 */
class ForwardSuccessListener(private val fragment: ThirdChatChannelFragment) : ForwardCallback {

    override fun onForwardSuccess(sessionIds: List<String>?, id: String?) {
        fragment.mChatSelectModeEnum = ChatSelectModeEnum.CHAT_SELECT_MODE_NONE
    }
}
