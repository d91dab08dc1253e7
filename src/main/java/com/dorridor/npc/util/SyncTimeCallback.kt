/*
 * Records how far the server clock is from the device clock, using the server time returned for a
 * request sent at requestTime.
 */
package com.dorridor.npc.util

import com.tamsiree.rxkit.RxTimeTool
import com.dorridor.npc.App
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.SharedPreferUtil
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class SyncTimeCallback(
    private val requestTime: Long
) : ApiCallback<BaseDataBean<Long>>() {

    override fun onFailed(error: Throwable) {
        // do nothing
    }

    override fun onSuccess(bean: BaseDataBean<Long>) {
        val now = RxTimeTool.curTimeMills
        val diff = now - requestTime
        // Only trust the server time when the request came back within a second
        if (diff > TimeUnit.SECONDS.toMillis(1)) return

        val timeValue = bean.data ?: return
        val timeDiffValue = timeValue - RxTimeTool.curTimeMills
        // An offset under 30 seconds counts as none and clears the key. For example, a server
        // 45,000 ms ahead stores 45000, and a server behind the device stores a negative value.
        if (abs(timeDiffValue) < TimeUnit.SECONDS.toMillis(30)) {
            SharedPreferUtil.removeValues(App.appContext, "syncTimeDiffValue")
        } else {
            SharedPreferUtil.putLong(App.appContext, "syncTimeDiffValue", timeDiffValue)
        }
    }
}
