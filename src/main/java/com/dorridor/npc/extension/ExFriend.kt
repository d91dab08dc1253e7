package com.dorridor.npc.extension

import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.updateDBContactForSet
import com.dorridor.npc.api.bean.req.GroupSetReq

/** Sends a friend setting (mute, sticky, translation …); once saved, the contact and its chat take it
 *  (updateDBContactForSet: the chat list sorts and marks by them); callback hears whether it was saved. */
fun BaseActivity.setFriend(req: GroupSetReq, callback: (Boolean) -> Unit = {}) {
    ApiManager.INSTANCE.setFriend(req, object : ApiCallback<BaseBean>() {
        override fun onSuccess(t: BaseBean) = updateDBContactForSet(req) { callback(true) }

        override fun onFailed(e: Throwable) {
            showToastFailed(e)
            callback(false)
        }
    }, this)
}
