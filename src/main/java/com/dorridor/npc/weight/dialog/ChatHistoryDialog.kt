/*
 * Opens a forwarded chat history (a merged-messages message, found by its id) on the chat history page, at the
 * given nesting level.
 */
package com.dorridor.npc.weight.dialog

import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.ui.chathistory.ChatHistoryDetailActivity

class ChatHistoryDialog(private val activity: BaseActivity) {

    fun showByMsgId(msgId: String, defCheckPage: Int = 1) {
        val msg = getRealmInstance()?.use { realm ->
            realm.query(DBMessage::class.java).equalTo("msgId", msgId).findFirst()?.let { realm.copyFromRealm(it) }
        }
        ChatHistoryDetailActivity.Launcher.start(activity, msg, defCheckPage)
    }
}
