package com.dorridor.npc.util

import app.log.Logger
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.User
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.extension.toDBContact
import java.lang.ref.WeakReference

/** A user's info: saved as their contact and handed to the block; on failure the stored contact when forced. */
class UserInfoCallback(
    private val isNeedForceResult: Boolean,
    private val reference: WeakReference<(DBContact?) -> Unit>,
    private val userId: String
) : ApiCallback<BaseDataBean<User?>?>() {

    override fun onFailed(e: Throwable) {
        Logger.log("getUserInfo", e.message.toString())
        if (isNeedForceResult) reference.get()?.invoke(DBManager.getDBContactById(userId))
    }

    override fun onSuccess(t: BaseDataBean<User?>?) {
        val user = t?.data
        if (user == null) {
            if (isNeedForceResult) reference.get()?.invoke(DBManager.getDBContactById(userId))
            return
        }
        reference.get()?.invoke(user.toDBContact(DBManager.getDBContactById(userId)))
    }
}
