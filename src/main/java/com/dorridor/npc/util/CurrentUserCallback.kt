package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.JSONObjectRespBean
import app.log.Logger

/** The signed-in user as the server has it: saved to the account. */
class CurrentUserCallback() : ApiCallback<JSONObjectRespBean>() {

    override fun onFailed(e: Throwable) {
        Logger.log("CurrentUser", "user info not loaded: ${e.message}")
    }

    override fun onSuccess(t: JSONObjectRespBean) {
        AccountManager.getInstance().saveUserFromJson(t.data)
    }
}
