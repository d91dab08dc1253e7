package com.dorridor.npc.ui

import android.os.Bundle
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.entity.push.FCMPushResp
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.activity.LaunchActivity
import com.dorridor.npc.util.AccountManager

/**
 * Target of a vendor push notification's click (apppushscheme://push.app.example/detail, extra
 * "data" holding the push as JSON): hands the push to the chat list as a notification click does,
 * or starts the app normally when signed out; then closes.
 */
class PushClickActivity : BaseActivity() {

    override fun afterCreate() {
        if (AccountManager.getInstance().hasAccessToken()) {
            val push = try {
                sGson.fromJson(intent.getStringExtra("data"), FCMPushResp::class.java)
            } catch (e: Exception) {
                null
            }
            val bundle = Bundle()
            push?.let { bundle.putSerializable("data", it) }
            ChatListActivity.IntentHelper.startChatList(this, bundle)
        } else {
            startActivity(android.content.Intent(this, LaunchActivity::class.java))
        }
        finish()
    }
}
