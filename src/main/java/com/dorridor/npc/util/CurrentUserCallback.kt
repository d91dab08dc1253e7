package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.Logger

/** The signed-in user as the server has it: saved to the account. */
class CurrentUserCallback() : ApiCallback<JSONObjectRespBean>() {

    override fun onFailed(e: Throwable) {
        Logger.log("CurrentUser", "user info not loaded: ${e.message}")
    }

    override fun onSuccess(t: JSONObjectRespBean) {
        AccountManager.getInstance().saveUserFromJson(t.data)
    }
}
