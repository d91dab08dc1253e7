package app.chat.tasks

import com.dorridor.npc.api.bean.model.pay.PayVipInfo
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.ui.miro.MiroRoomManager
import com.dorridor.npc.ui.pay.GlobalPayManager
import com.dorridor.npc.util.SharedPrefs

/**
 * Handles the subscription-info response. On success it stores the VIP info and reports true. On
 * failure it retries through a scheduled job, up to six times, and then reports false.
 * ToastHelper.retryCount is the counter shared across attempts.
 */
open class MiroPayCallback(private val back: (Boolean) -> Unit) :
    ApiCallback<BaseDataBean<PayVipInfo>>() {

    override fun onSuccess(t: BaseDataBean<PayVipInfo>) {
        // 直接获取最新订阅结果
        ToastHelper.retryCount = 0
        val vipInfo = t.data
        if (vipInfo != null) {
            GlobalPayManager.instance.saveVipInfo(vipInfo)
        }
        // back receives true even when data is null and nothing was stored.
        back.invoke(true)
    }

    override fun onFailed(e: Throwable) {
        // Retry up to 6 times with a delay chosen by the retry count
        if (isCheckNetworkToast(showToast = false) && ToastHelper.retryCount < 6) {
            // The new fetch is started from the scheduled job's failure callback and reuses the
            // same back.
            ToastHelper.retryCount++
            SharedPrefs.schedule(
                "getPayVipInfo",
                MiroRoomManager.getRetryDelay(ToastHelper.retryCount),
                success = {

                },
                failure = {
                    //给订阅接口做的一个6次重试,无感不弹窗的
                    ToastHelper.fetchPayVipInfo(back)
                }
            )
            return
        }
        ToastHelper.retryCount = 0
        back.invoke(false)
    }
}
