package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.extension.logout

/** The answer to signing out: the session ends (the sign-out event) once the server has it. */
class PostLogoutCallback(private val activity: BaseActivity) : ApiCallback<BaseBean>() {

    override fun onFailed(e: Throwable) {
        activity.dismissLoadingDialog()
    }

    override fun onSuccess(t: BaseBean) {
        activity.dismissLoadingDialog()
        logout(true, "postLogout")
    }
}
