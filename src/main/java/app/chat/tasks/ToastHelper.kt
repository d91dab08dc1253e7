/*
 * Starts the config and subscription requests, each through an anonymous callback subclass whose
 * init sets mIsShowToastMsg to false; retryCount is shared state that MiroPayCallback raises and
 * resets while retrying.
 */
package app.chat.tasks

import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.extension.showToastSuccess

object ToastHelper {
    var retryCount = 0

    fun requestMiroConfig() {
        // 启动获取miro_config
        ApiManager.INSTANCE.miroConfig(object : MiroConfigCallback() {
            init {
                mIsShowToastMsg = false
            }
        })
    }

    fun fetchPayVipInfo(back: (Boolean) -> Unit = {}) {
        // 获取订阅信息
        ApiManager.INSTANCE.miroPayVipInfo(object : MiroPayCallback(back) {
            init {
                mIsShowToastMsg = false
            }
        })
    }

    /** Shows the success toast after a purchase. */
    fun show() {
        showToastSuccess()
    }
}
