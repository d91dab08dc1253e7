/*
 * Talks to the payment API through ApiManager. refresh sends two independent requests, and their
 * successes write pay-plan and org-plan data into PayStatusManager and may track a pay-success
 * event. createPreOrder asks for an order UUID and reports through the caller's lambdas. Toasts
 * are turned off on every callback, and both refresh requests ignore failures silently.
 */
package pay

import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.WSRespTypeEnum

object PayHttpUtil {

    fun refreshIfNeeded() {
        // Refreshes with notify on only when there is no org owner, so each successful fetch
        // tracks the pay-success event.
        if (PayStatusManager.getInstance().hasNoOrgOwner()) {
            refresh(true)
        }
    }

    fun refresh(isNotify:Boolean = false) {
        // Both requests are sent without waiting on each other, so their callbacks may arrive in
        // either order.
        fetchPayPlan(isNotify)
        fetchOrgPlan(isNotify)
    }

    fun isOrgLimit(errorCode: Int): Boolean {
        return errorCode == WSRespTypeEnum.JOIN_ORG_LIMIT.typeCode || errorCode == WSRespTypeEnum.YOUR_ORG_LIMIT.typeCode
    }

    private fun fetchPayPlan(isNotify: Boolean) {
        val apiCallback: ApiCallback<JSONObjectRespBean?> = object : ApiCallback<JSONObjectRespBean?>() {
            override fun onFailed(e: Throwable) {
            }

            override fun onSuccess(respBean: JSONObjectRespBean?) {
                // Read before the update, so the event reflects the state as it was before this
                // response changed it.
                val noOrgOwner = PayStatusManager.getInstance().hasNoOrgOwner()
                PayStatusManager.getInstance().updateOrgSubscription(respBean?.data)
                if (isNotify || noOrgOwner) {
                    EventTracker.track(ActionEvent.EventCode.CODE_PAY_SUCCESS)
                }
            }
        }
        apiCallback.setMIsShowToastMsg(false)
        ApiManager.INSTANCE.getPayPlan(apiCallback)
    }

    /**
     * 向服务器请求生成预订单
     */
    fun createPreOrder(
        productId: String,
        onSuccess: (orderUuid: String) -> Unit,
        onFailed: ((msg: String) -> Unit)? = null
    ) {
        Logger.info("PayHttpUtil", "开始请求预下单接口，productId: $productId")

        // productId is the only request parameter.
        val params = linkedMapOf<String, Any>("productId" to productId)
        val apiCallback = object : ApiCallback<JSONObjectRespBean>() {
            override fun onFailed(e: Throwable) {
                Logger.error("PayHttpUtil", "预下单请求失败: ${e.message}")
                // If onFailed is null, the caller gets no callback on a failure.
                onFailed?.invoke("网络请求失败，请重试")
            }

            override fun onSuccess(respBean: JSONObjectRespBean) {
                val data = respBean.data
                if (data == null) {
                    onFailed?.invoke("获取订单信息失败，请重试")
                    return
                }
                // A missing or empty orderUuid takes the failure branch below instead of calling
                // onSuccess.
                val orderUuid = data.optString("orderUuid", "") ?: ""
                if (orderUuid.isNotEmpty()) {
                    Logger.info("PayHttpUtil", "预下单成功，orderUuid: $orderUuid")
                    // 拿到预订单 UUID，回调给调用方
                    onSuccess(orderUuid)
                } else {
                    Logger.error("PayHttpUtil", "预下单返回的 orderUuid 为空")
                    onFailed?.invoke("获取订单信息失败，请重试")
                }
            }
        }
        apiCallback.setMIsShowToastMsg(false)
        ApiManager.INSTANCE.paymentPreOrder(params, apiCallback)
    }

    private fun fetchOrgPlan(isNotify: Boolean) {
        val apiCallback: ApiCallback<JSONObjectRespBean?> = object : ApiCallback<JSONObjectRespBean?>() {
            override fun onFailed(e: Throwable) {
            }

            override fun onSuccess(respBean: JSONObjectRespBean?) {
                // Unlike fetchPayPlan, this request tracks the event only when isNotify is true.
                PayStatusManager.getInstance().updateTeamPlan(respBean?.data)
                if (isNotify) {
                    EventTracker.track(ActionEvent.EventCode.CODE_PAY_SUCCESS)
                }
            }
        }
        apiCallback.setMIsShowToastMsg(false)
        ApiManager.INSTANCE.getPayOrgPlan(apiCallback)

    }
}
