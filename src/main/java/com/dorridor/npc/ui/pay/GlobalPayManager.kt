/*
 * Keeps the user's cached membership record and runs paid flows through either the Google billing
 * library or a Stripe checkout page. Purchases begin with a server call that returns an order
 * token (prePurchasePack, prePurchaseSubscription) or a checkout URL (subscribeWithStripe,
 * boostWithStripe). The token becomes the billing account id, and a successful Google purchase is
 * sent back through verifyPurchase. Membership data from the server goes through saveVipInfo,
 * which updates both the in-memory vipInfo and the stored setting. Every read-only getter derives
 * from that one field, and all callers share it and the retry counter through the single instance.
 */
package com.dorridor.npc.ui.pay

import com.dorridor.npc.entity.ActionEvent
import plan.PlanType
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.pay.PayCreditPack
import com.dorridor.npc.api.bean.model.pay.PayPrePurchaseResp
import com.dorridor.npc.api.bean.model.pay.PayVipInfo
import com.dorridor.npc.api.bean.model.pay.StripeCheckoutResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker.ErrorCodeLogger
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.extension.apkOpenWebURl
import com.dorridor.npc.extension.currentActivity
import com.dorridor.npc.extension.getFailedCode
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.extension.showToastSuccess
import com.dorridor.npc.ui.miro.MiroRoomManager
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.util.TimerManager
import app.billing.BillingManager
import app.base.LoadingDialogHost
import app.chat.tasks.ToastHelper
import com.dorridor.npc.util.ToastUtils
import analytics.Analytics
import com.dorridor.npc.core.EventTracker

/**
 * Miro Pay 订阅管理器
 * 用于全局管理用户的 VIP 信息、订阅状态和支付流程
 */
class GlobalPayManager {

    /**
     * Counts consecutive failed refreshVipInfo attempts. It rises with each scheduled retry and
     * returns to 0 on success or once retries are given up. Every refreshVipInfo call on the
     * singleton shares it.
     */
    private var retryCount = 0
    private val tag = "GlobalPayManager"

    /**
     * There is one lazily created instance with synchronized initialization, so all screens share
     * the same vipInfo and retryCount.
     */
    companion object {
        /**
         * 获取 GlobalPayManager 单例
         */
        @JvmStatic
        val instance: GlobalPayManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GlobalPayManager()
        }

    }

    /**
     * VIP 信息对象
     */
    var vipInfo: PayVipInfo? = null
        /**
         * Only saveVipInfo, loadVipInfo and clearVipInfo replace this record. While it is null,
         * the numeric getters below report 0.
         */
        private set

    /**
     * 获取当前会员计划类型
     */
    fun getPlanType(): PlanType = PlanType.fromCode(vipInfo?.plan)

    /**
     * 获取支付渠道
     */
    fun getPaymentChannel(): String? = vipInfo?.payment_channel

    /**
     * 获取当前会员计划名称
     */
    fun getPlanLabel(): String {
        // Falls back to the application context when no activity is in front, so the label can
        // still be resolved.
        return PlanType.getDisplayName(currentActivity ?: App.context, vipInfo?.plan)
    }

    /**
     * 获取订阅剩余额度
     */
    fun getSubscriptionRemaining(): Long = vipInfo?.subscription_remaining ?: 0L

    /**
     * 获取加油包剩余额度
     */
    fun getBoostRemaining(): Long = vipInfo?.boost_remaining ?: 0L

    /**
     * 获取积分余额
     */
    fun getCreditBalance(): Long = vipInfo?.credit_balance ?: 0L

    /**
     * 获取每日免费配额
     */
    fun getDailyFreeQuota(): Long = vipInfo?.daily_free_quota ?: 0L

    /**
     * 获取每日免费剩余
     */
    fun getDailyFreeRemaining(): Long = vipInfo?.daily_free_remaining ?: 0L

    /**
     * 获取订阅过期时间（毫秒时间戳）。
     */
    fun getExpireAtMillis(): Long {
        // A missing record or missing field becomes 0, which passes through the check below
        // unchanged.
        val raw = vipInfo?.expire_at ?: 0L
        // Values from 1 to 10,000,000,000 are taken as seconds and scaled, so 1,700,000,000
        // becomes 1,700,000,000,000. A value such as 1,700,000,000,000 is already above the bound
        // and is returned as is.
        return if (raw in 1L..10_000_000_000L) raw * 1000 else raw
    }

    /**
     * 获取积分充值包列表
     */
    fun getCreditPacks(): List<PayCreditPack>? = vipInfo?.credit_packs

    /**
     * 判断当前积分余额是否为空
     */
    fun isCreditBalanceEmpty(): Boolean = getCreditBalance() <= 0L

    fun isPaymentRequiredError(error: Throwable?): Boolean {
        // True only for a non-null error whose failed code is 402. A null error gives false.
        return error != null && error.getFailedCode() == 402
    }

    /**
     * 通过google pay 加油包 购买产品
     * @param activity 当前Activity上下文
     * @param productId google商品id
     * @param orderId 订单Id
     */
    fun purchaseToPack(activity: BaseActivity,productId: String?, orderId: String?) {
        // Without a product id nothing is launched and no callback fires.
        if (productId.isNullOrEmpty()) return
        try {
            // orderId, the token from prePurchasePack, is handed over as the billing account id so
            // the purchase can be matched to the server order.
            BillingManager.purchaseInApp(
                activity = activity,
                productId = productId,
                accountId = orderId,
                onPurchaseSuccess = { purchase ->
                    Logger.info(tag, "加油包购买成功订单id：${purchase.orderId}")
                    Logger.info(tag, "加油包购买成功token：${purchase.purchaseToken.take(6)}***")
                    Logger.info(tag, "加油包购买成功id：$productId")
                    EventTracker.trackSubscription(PlanType.BOOST_PACKS.code)
                    runUIThread {
                        // The loading dialog stays up until verifyPurchase calls back. The flag it
                        // passes is ignored, so the dialog closes after success and failure alike,
                        // and this screen stays open.
                        LoadingDialogHost.showLoadingDialogDefaults(activity)
                        verifyPurchase(purchase.purchaseToken, productId) {
                            activity.dismissLoadingDialog()
                        }
                    }
                },
                onError = { error ->
                    Logger.info(tag, "加油包购买失败: $error")
                    // 购买失败时打开网页并关闭当前页面
                    runUIThread {
                        // Only errors reported through onError take the user to the web page and
                        // close the screen. An exception thrown by the launch itself is just
                        // logged and reported below.
                        activity.apkOpenWebURl()
                        activity.finish()
                    }
                    Analytics.reportError("加油包 google支付SDK返回购买失败 ：$error")
                }
            )
        } catch (e: Exception) {
            Logger.error(tag,"加油包购买失败: ${e.message}")
            Analytics.reportError("加油包 google支付SDK返回购买失败 ：Exception-${e.message}")
        }

    }

    /**
     * 通过google pay 购买产品
     * @param activity 当前Activity上下文
     * @param googleParentProductId google会员id
     * @param basePlanId google基础计划id
     * @param productCode 目标计划code
     * @param orderUuid 订单Id
     */
    fun purchaseToSubscription(
        activity: BaseActivity,
        googleParentProductId: String?,
        basePlanId: String?,
        productCode: String?,
        orderUuid: String?
    ) {
        // Returns silently when there is no parent product id.
        if (googleParentProductId.isNullOrEmpty()) return
        val currentPlan = getPlanType()
        val targetPlan = PlanType.fromCode(productCode)
        // PRO_MONTHLY to PRO_YEARLY selects mode 1, and PRO_YEARLY to PRO_MONTHLY selects 6. Every
        // other pair, including buying from FREE, falls back to 1.
        val replacementMode = when {
            currentPlan == PlanType.PRO_MONTHLY && targetPlan == PlanType.PRO_YEARLY -> 1
            currentPlan == PlanType.PRO_YEARLY && targetPlan == PlanType.PRO_MONTHLY -> 6
            else -> 1
        }
        // Treated as a change to an existing plan only when the stored payment channel contains
        // "google" in any case and the current plan is PRO_MONTHLY or PRO_YEARLY. For example, a
        // yearly plan on channel "Google_Play" switching to monthly gives true with mode 6, while
        // the same switch on another channel gives false.
        val isUpdgradeOrDowngrade = getPaymentChannel()?.contains("google", ignoreCase = true) == true &&
            (currentPlan == PlanType.PRO_MONTHLY || currentPlan == PlanType.PRO_YEARLY)
        Logger.info(
            tag,
            "订阅切换：currentPlan=${currentPlan.code}, targetPlan=${targetPlan.code}, " +
                "isSubscriptionUpdate=$isUpdgradeOrDowngrade, replacementMode=$replacementMode"
        )
        try {
            BillingManager.purchaseSubscription(
                activity = activity,
                productId = googleParentProductId,
                basePlanId = basePlanId,
                accountId = orderUuid,
                isSubscriptionUpdate = isUpdgradeOrDowngrade,
                replacementMode = replacementMode,
                onPurchaseSuccess = { purchase ->
                    Logger.info(tag, "购买成功订单id：${purchase.orderId}")
                    Logger.info(tag, "购买成功token：${purchase.purchaseToken.take(6)}***")
                    Logger.info(tag, "购买成功id：$basePlanId")
                    EventTracker.trackSubscription(targetPlan.code)
                    runUIThread {
                        LoadingDialogHost.showLoadingDialogDefaults(activity)
                        // basePlanId is sent as the product id for verification, or an empty
                        // string if it is null. The toast and finish run when verifyPurchase calls
                        // back, whichever flag it passes.
                        verifyPurchase(purchase.purchaseToken, basePlanId ?: "") {
                            showToastSuccess()
                            activity.dismissLoadingDialog()
                            activity.finish()
                        }
                    }
                },
                onError = { error ->
                    Logger.info(tag, "购买失败: $error")
                    // 购买失败时打开网页并关闭当前页面
                    runUIThread {
                        activity.apkOpenWebURl()
                        activity.finish()
                    }
                    Analytics.reportError("Plus版 google支付SDK返回购买失败 ：$error")
                }
            )
        } catch (e: Exception) {
            Logger.error(tag,"Plus计划订阅失败: ${e.message}")
            Analytics.reportError("Plus版 google支付SDK返回购买失败 ：Exception-${e.message}")
        }

    }

    /**
     * Fetches the membership record from the server and stores it through saveVipInfo. onResult
     * receives true after a success, or false once retries stop.
     */
    fun refreshVipInfo(onResult: ((Boolean) -> Unit)? = null) {
        ApiManager.INSTANCE.miroPayVipInfo(object : ApiCallback<BaseDataBean<PayVipInfo>>() {
            override fun onFailed(e: Throwable) {
                // Retries only while isCheckNetworkToast(false) is true and fewer than six retries
                // have run. With retryCount at 0 through 5 a retry is scheduled, so the seventh
                // consecutive failure ends the loop.
                if (isCheckNetworkToast(false) && retryCount<6) {
                    retryCount++
                    TimerManager.scheduleDelayed("refreshVipInfoAfterStripe",
                        MiroRoomManager.retryBackoff.calculateDelay(retryCount),{},{
                            refreshVipInfo(onResult)
                        })
                    return
                }else{
                    // Resetting here lets a later refresh start again with the full retry
                    // allowance.
                    retryCount = 0
                    onResult?.invoke(false)
                }
            }

            override fun onSuccess(t: BaseDataBean<PayVipInfo>) {
                retryCount = 0
                // A success with no data still reports true and leaves the cached record
                // unchanged.
                t.data?.let { saveVipInfo(it) }
                ErrorCodeLogger.log(ActionEvent.EventCode.CODE_MIRO_PAY_SUCCESS)
                onResult?.invoke(true)
            }
        }.apply { mIsShowToastMsg = false })
    }

    /**
     * Gets a server order token for a boost pack, then starts the Google purchase with it. Without
     * network or a product id, it returns before showing any dialog.
     */
    fun prePurchasePack(activity: BaseActivity, productId: String?, onFailure: ((Throwable) -> Unit)? = null) {
        if (!isCheckNetworkToast() || productId.isNullOrEmpty()) return
        LoadingDialogHost.showLoadingDialogDefaults(activity)
        val params = mutableMapOf<String, Any?>()
        params["productId"] = productId
        ApiManager.INSTANCE.miroPayPrePurchase(params, object : ApiCallback<BaseDataBean<PayPrePurchaseResp>>() {
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                // A caller-supplied onFailure replaces the default failure toast.
                if (onFailure != null) {
                    onFailure.invoke(e)
                } else {
                    e.showToastFailed()
                }
            }

            override fun onSuccess(t: BaseDataBean<PayPrePurchaseResp>) {
                activity.dismissLoadingDialog()
                // A missing token still starts the purchase, with null as the account id.
                val token = t.data?.token
                purchaseToPack(activity, productId, token)
            }

        }, activity)
    }

    /**
     * Asks the server for a Stripe checkout page for productCode, passing the success and cancel
     * URLs the page returns to.
     */
    fun subscribeWithStripe(activity: BaseActivity, productCode: String?) {
        if (!isCheckNetworkToast() || productCode.isNullOrEmpty()) return
        LoadingDialogHost.showLoadingDialogDefaults(activity)
        val params = mutableMapOf<String, Any?>()
        params["planCode"] = productCode
        params["successUrl"] = AppConfig.subscriptionSuccessUrl
        params["cancelUrl"] = AppConfig.subscriptionUrl
        ApiManager.INSTANCE.stripeSubscribe(params, object : ApiCallback<BaseDataBean<StripeCheckoutResp>>() {
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(t: BaseDataBean<StripeCheckoutResp>) {
                activity.dismissLoadingDialog()
                val checkoutUrl = t.data?.checkoutUrl
                // With a URL, the checkout screen opens and the subscription event is tracked
                // here, before payment completes.
                if (!checkoutUrl.isNullOrEmpty()) {
                    EventTracker.trackSubscription(productCode)
                    StripeCheckoutActivity.start(activity, checkoutUrl, productCode)
                } else {
                    // With no URL, the outcome is judged by the cached plan, not the response. A
                    // plan other than FREE shows the server message or a generic success and
                    // closes the screen, while FREE shows the checkout-failed text.
                    ToastUtils.cancelToast()
                    if (getPlanType()!=PlanType.FREE) {
                        if (!t.data?.message.isNullOrEmpty()) {
                            showToast(t.data?.message)
                        } else {
                            showToastSuccess()
                        }
                        activity.finish()
                    } else
                        showToast(R.string.miro_stripe_checkout_failed)
                }
            }
        }, activity)
    }

    /**
     * Works like subscribeWithStripe but for a boost pack, marked with kind "boost" and channel
     * "stripe". No tracking event is sent, and an empty URL always shows the checkout-failed text.
     */
    fun boostWithStripe(activity: BaseActivity, productId: String?, onFailure: ((Throwable) -> Unit)? = null) {
        if (!isCheckNetworkToast() || productId.isNullOrEmpty()) return
        LoadingDialogHost.showLoadingDialogDefaults(activity)
        val params = mutableMapOf<String, Any?>()
        params["kind"] = "boost"
        params["packCode"] = productId
        params["channel"] = "stripe"
        params["successUrl"] = AppConfig.subscriptionSuccessUrl
        params["cancelUrl"] = AppConfig.subscriptionUrl
        ApiManager.INSTANCE.stripeBoostCheckout(params, object : ApiCallback<BaseDataBean<StripeCheckoutResp>>() {
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                if (onFailure != null) onFailure.invoke(e) else e.showToastFailed()
            }

            override fun onSuccess(t: BaseDataBean<StripeCheckoutResp>) {
                activity.dismissLoadingDialog()
                val checkoutUrl = t.data?.checkoutUrl
                if (!checkoutUrl.isNullOrEmpty()) {
                    StripeCheckoutActivity.start(activity, checkoutUrl, productId)
                } else {
                    showToast(R.string.miro_stripe_checkout_failed)
                }
            }
        }, activity)
    }

    /**
     * Needs both the parent product id and productId. productId is passed on as the base plan id,
     * and the returned token as the order id.
     */
    fun prePurchaseSubscription(activity: BaseActivity, parentProductId: String?, productId: String?, productCode: String?) {
        if (!isCheckNetworkToast() || productId.isNullOrEmpty() || parentProductId.isNullOrEmpty()) return
        LoadingDialogHost.showLoadingDialogDefaults(activity)
        val params = mutableMapOf<String, Any?>()
        params["productId"] = productId
        ApiManager.INSTANCE.miroPayPrePurchase(params, object : ApiCallback<BaseDataBean<PayPrePurchaseResp>>() {
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                e.showToastFailed()
            }

            override fun onSuccess(t: BaseDataBean<PayPrePurchaseResp>) {
                activity.dismissLoadingDialog()
                purchaseToSubscription(activity, parentProductId, productId, productCode, t.data?.token)
            }
        }, activity)
    }

    /**
     * 保存 VIP 信息（写入数据库）
     * @param payVipInfo 会员信息对象
     */
    fun saveVipInfo(payVipInfo: PayVipInfo,) {
        // Skips all work when the stored JSON equals the new serialization and a record is already
        // in memory. If memory is empty, identical data is still loaded so the getters can see it.
        val oldVipInfo = DBManager.getSetting("MIRO_PAY_VIP_INFO")
        val newVipInfo = sGson.toJson(payVipInfo)
        if (!oldVipInfo.isNullOrEmpty() && oldVipInfo == newVipInfo && vipInfo != null) return
        // Parsing the freshly serialized JSON keeps vipInfo equal to what is written to storage.
        loadVipInfo(newVipInfo)
        DBManager.addOrUpdateSetting("MIRO_PAY_VIP_INFO", newVipInfo)
        ErrorCodeLogger.log(ActionEvent.EventCode.CODE_MIRO_PAY_VIP_INFO)
    }

    /**
     * 清除 VIP 信息
     */
    fun clearVipInfo() {
        // Only the in-memory record is dropped. The stored setting stays, so a later loadVipInfo()
        // with its default argument brings the record back.
        vipInfo = null
    }

    /**
     * Sends the Google purchase token and product id to the server. On success the returned record
     * is saved before back(true) runs, so the callback already sees the updated getters. On
     * failure a failure toast is shown and back(false) runs.
     */
    fun verifyPurchase(purchaseToken: String?, productId: String?,back:(success:Boolean)->Unit) {
        Logger.info(tag, "开始上传购买信息到服务器")
        Logger.info(tag, "purchaseToken: ${purchaseToken?.take(6)}***")
        Logger.info(tag, "productId: $productId")
        val params = mutableMapOf<String, Any?>()
        params["purchaseToken"] = purchaseToken
        params["productId"] = productId
        ApiManager.INSTANCE.miroPayVerifyPurchase(params, object : ApiCallback<BaseDataBean<PayVipInfo>>() {
            override fun onFailed(e: Throwable) {
                e.showToastFailed()
                back.invoke(false)
            }

            override fun onSuccess(t: BaseDataBean<PayVipInfo>) {
                t.data?.let{ saveVipInfo(it) }
                back.invoke(true)
                ErrorCodeLogger.log(ActionEvent.EventCode.CODE_MIRO_PAY_SUCCESS)
            }
        }.apply { mIsShowToastMsg = false })
    }

    /**
     * 加载会员信息（从数据库恢复）
     */
    fun loadVipInfo(json: String? = DBManager.getSetting("MIRO_PAY_VIP_INFO")) {
        // The default argument reads storage at call time. Null or empty input leaves vipInfo
        // untouched.
        if (json.isNullOrEmpty()) return
        try {
            vipInfo = sGson.fromJson(json, PayVipInfo::class.java)
        } catch (e: Exception) {
            // A parse failure is only printed, and the previous vipInfo is kept.
            e.printStackTrace()
        }
    }

    /**
     * 订阅功能是否已开启
     */
    fun isPayFunctionEnabled(): Boolean {
        // Any non-empty stored value for this setting counts as enabled.
        return DBManager.getSetting("FUNCTION_ENABLED_MIRO_PAY").length>0
    }

}
