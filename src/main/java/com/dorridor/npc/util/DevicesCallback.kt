package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.base.BaseListBean

/** The devices signed in to the account, for the devices screen (AccountManager.deviceInfoLiveData; answers come on the main thread). */
class DevicesCallback() : ApiCallback<BaseListBean<UserReq.DeviceInfo?>?>() {

    override fun onFailed(e: Throwable) {
        AccountManager.getInstance().deviceInfoLiveData.value = null
    }

    override fun onSuccess(t: BaseListBean<UserReq.DeviceInfo?>?) {
        AccountManager.getInstance().deviceInfoLiveData.value = t?.data
    }
}
