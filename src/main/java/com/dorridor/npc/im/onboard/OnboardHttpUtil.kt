package com.dorridor.npc.im.onboard

import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.entity.onboard.DBOnboardMsg
import com.dorridor.npc.db.util.DBOnboardManager

/** The onboarding chat's requests that no screen waits on; answers land in Realm. */
object OnboardHttpUtil {

    /** Stores the chat's history; the screen's Realm listener shows it. */
    fun getOnboardChatHistory() {
        ApiManager.INSTANCE.getOnboardChatHistory(object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                val list = t.data?.optJSONArray("list") ?: return
                for (i in 0 until list.length()) {
                    list.optJSONObject(i)?.let { DBOnboardManager.addOrUpdateMsg(DBOnboardMsg(it)) }
                }
            }

            override fun onFailed(e: Throwable) {}
        })
    }

    /** Tells the server the onboarding chat is over. */
    fun requestFinishDialogue() {
        ApiManager.INSTANCE.getOnboardGuideWelcomeFinish(mutableMapOf(), object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {}
            override fun onFailed(e: Throwable) {}
        })
    }
}
