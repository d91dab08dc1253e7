/*
 * Wraps one Play Billing client for the whole process. init builds the client from the application
 * context and starts a connection, which retries every five seconds if setup fails. purchaseInApp
 * and purchaseSubscription check Play services and the build flavour, query product details
 * asynchronously and launch the billing flow from the given activity once details arrive. The
 * success callback is stored only when the launch returns code 0, and the shared purchases
 * listener later consumes or acknowledges the first returned purchase before invoking and clearing
 * that callback. The consumeAfterPurchase flag, set by whichever purchase method ran last, decides
 * between consuming and acknowledging, so init must run before either purchase method.
 */
package app.billing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import analytics.Analytics
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import app.log.Logger
import com.dorridor.npc.extension.apkOpenWebURl
import com.dorridor.npc.extension.isProd
import com.dorridor.npc.extension.isProdGoogle
import com.dorridor.npc.util.PlayServicesChecker

/**
 * Lint is suppressed because the object keeps a Context in a static field; init assigns it only
 * the application context.
 */
@SuppressLint("StaticFieldLeak")
object BillingManager {
    /**
     * Null until init runs; every use is a null-safe call or an early return, so calls made before
     * init end in onResult(null), a plain return or an error with code=null.
     */
    private var billingClient: BillingClient? = null
    /**
     * Holds the caller's success callback from a successful launch until onPurchasesUpdated
     * finishes the purchase; only one is kept, so a later successful launch replaces an earlier
     * one.
     */
    private var pendingPurchaseCallback: ((Purchase) -> Unit)? = null
    private var appContext: Context? = null

    /**
     * Keeps connect() from starting a second startConnection while one is outstanding; connect
     * sets it and both ConnectionListener callbacks clear it.
     */
    @Volatile
    private var connecting = false

    // 区分购买类型：true=一次性商品需要消耗，false=订阅商品需要确认
    @Volatile
    private var consumeAfterPurchase = false

    /**
     * Bound to the main looper, so the delayed retry in ConnectionListener runs connect() on the
     * main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper()) // 用于调度重试
    /**
     * One listener instance is registered on the client in init, so every purchase, whichever
     * method launched it, is reported through onPurchasesUpdated.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases) // 购买更新回调
    }

    /**
     * Must run before any purchase or query; calling it again replaces billingClient with a new
     * client and connects that one, unless connecting is still true, in which case connect()
     * returns without starting.
     */
    fun init(context: Context) {
        appContext = context.applicationContext
        // Pending purchases are enabled for one-time products only.
        billingClient = BillingClient.newBuilder(appContext!!)
            .setListener(purchasesUpdatedListener) // 设置购买更新监听
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()) // 启用待处理购买流程
            .build()
        connect() // 初始化后立即连接
    }

    /**
     * 连接监听器：处理连接成功、失败与断开事件
     */
    private class ConnectionListener : BillingClientStateListener {
        /**
         * Clears connecting first, so the retry's connect() is not rejected by its own guard.
         */
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            connecting = false
            // 0 is BillingResponseCode.OK.
            if (billingResult.responseCode == 0) {
                // 连接成功
                Logger.info("BillingManager", "BillingClient 初始化成功")
            } else {
                // 连接失败：记录并在 5 秒后重试
                Logger.error(
                    "BillingManager",
                    "BillingClient 初始化失败：code=${billingResult.responseCode}, msg=${billingResult.debugMessage}")
                // Each failed setup schedules exactly one new attempt after 5000 ms, so retries
                // repeat every five seconds until setup succeeds.
                mainHandler.postDelayed({
                    connect()
                }, 5000)
            }
        }

        /**
         * Only clears the flag; nothing is scheduled here, so later queries see isReady false and
         * report null until a connection is set up again.
         */
        override fun onBillingServiceDisconnected() {
            // 连接中断：等待系统自动重连
            connecting = false
            Logger.error("BillingManager", "BillingClient 断开，等待自动重连")
        }
    }


    /**
     * Buys a one-time product: sets consumeAfterPurchase to true, runs the availability checks,
     * queries "inapp" details and launches the flow. Failures before the launch go to onError;
     * onPurchaseSuccess fires only after the purchase has been consumed.
     */
    fun purchaseInApp(
        activity: Activity,
        productId: String,
        accountId: String?,
        onPurchaseSuccess: (Purchase) -> Unit,
        onError: (String) -> Unit
    ) {

        // 设置标志位：此方法用于购买需要消耗的一次性商品
        consumeAfterPurchase = true
        // Without Play services the activity opens the web URL and is finished before onError
        // runs, so onError sees an activity that is already finishing.
        if (!PlayServicesChecker.isAvailable(activity)) {
            Logger.info("BillingManager", "Google Play服务不可用")
            activity.apkOpenWebURl()
            activity.finish()
            onError("Google Play服务不可用")
            return
        }
        // Production builds that are not the Google flavour take the same exit with the same error
        // text.
        if (isProd() && !isProdGoogle()) {
            activity.apkOpenWebURl()
            activity.finish()
            Logger.info("BillingManager", "Google Play服务不可用")
            onError("Google Play服务不可用")
            return
        }
        Analytics.tracker.report("调起google支付SDK准备购买加油包")
        // queryInAppProduct answers synchronously with null when the client is not ready, so
        // launchInAppFlow then runs at once and reports the missing details.
        queryInAppProduct(
            productId
        ) { productDetails ->
            launchInAppFlow(
                onError,
                accountId,
                activity,
                onPurchaseSuccess,
                productDetails
            )
        }
    }


    /**
     * 发起一次性商品购买流程
     */
    private fun launchInAppFlow(
        onError: (String) -> Unit,
        accountId: String?,
        activity: Activity,
        onPurchaseSuccess: (Purchase) -> Unit,
        productDetails: ProductDetails?
    ) {
        // Null covers a client that is not ready, a failed query, or a result without the
        // requested productId.
        if (productDetails == null) {
            onError("无法获取商品详情")
            Analytics.tracker.report("调起google支付SDK准备购买加油包，无法获取商品详情")
            return
        }
        val pdParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .build()

        val builder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(pdParams))
        // The account id is attached only when it is non-null.
        accountId?.let { builder.setObfuscatedAccountId(it) }
        val billingParams = builder.build()
        // The launch returns at once; the purchase outcome arrives later through
        // purchasesUpdatedListener.
        val result = billingClient?.launchBillingFlow(activity, billingParams)
        // The callback is stored only on a successful launch; a null result, meaning there is no
        // client, fails this check and reports code=null.
        if (result?.responseCode == 0) {
            pendingPurchaseCallback = onPurchaseSuccess
        } else {
            onError("启动购买失败：code=${result?.responseCode}, msg=${result?.debugMessage}")
            Analytics.tracker.report("调起google支付SDK准备购买加油包，启动购买失败 ：code=${result?.responseCode}")
        }
    }

    /**
     * 连接到 Google Play（连接中时忽略重复请求）
     */
    private fun connect() {
        if (connecting) {
            Logger.info("BillingManager", "已经处于连接中，忽略重复连接")
            return
        }
        connecting = true
        // Each attempt gets a new ConnectionListener, whose callbacks reset connecting.
        billingClient?.startConnection(ConnectionListener())
    }


    /**
     * Buys a subscription. consumeAfterPurchase is set to false, so the purchase is acknowledged
     * rather than consumed. isSubscriptionUpdate chooses between a new purchase and replacing an
     * existing subscription, and replacementMode is passed unchanged into
     * SubscriptionUpdateParams.
     */
    fun purchaseSubscription(
        activity: Activity,
        productId: String,
        basePlanId: String?,
        accountId: String?,
        isSubscriptionUpdate: Boolean,
        replacementMode: Int,
        onPurchaseSuccess: (Purchase) -> Unit,
        onError: (String) -> Unit
    ) {
        // 设置标志位：此方法用于购买不需要消耗的订阅商品
        consumeAfterPurchase = false
        // The same availability and flavour checks as purchaseInApp, with the same exits.
        if (!PlayServicesChecker.isAvailable(activity)) {
            Logger.info("BillingManager", "Google Play服务不可用")
            activity.apkOpenWebURl()
            activity.finish()
            onError("Google Play服务不可用")
            return
        }
        if (isProd() && !isProdGoogle()) {
            activity.apkOpenWebURl()
            activity.finish()
            Logger.info("BillingManager", "Google Play服务不可用")
            onError("Google Play服务不可用")
            return
        }
        Analytics.tracker.report("调起google支付SDK准备订阅")
        // Product details go to onSubscriptionDetails, which selects an offer and, for updates,
        // first looks up the old purchase.
        querySubscriptionProduct(
            productId
        ) { productDetails ->
            onSubscriptionDetails(
                onError,
                isSubscriptionUpdate,
                productId,
                basePlanId,
                accountId,
                activity,
                onPurchaseSuccess,
                replacementMode,
                productDetails
            )
        }
    }

    /**
     * 查询订阅商品详情（subs 类型）
     */
    fun querySubscriptionProduct(productId: String, onResult: (ProductDetails?) -> Unit) {
        // The field is read once into a local, so the readiness check and the query use the same
        // client.
        val client = billingClient
        // When the client is not ready, onResult(null) runs synchronously on the caller's thread
        // instead of later from the billing callback.
        if (client == null || !client.isReady) {
            Logger.error(
                "BillingManager",
                "BillingClient 未初始化或未连接，无法查询商品详情，isReady=${client?.isReady}")
            onResult(null)
            return
        }
        // "subs" is the Play Billing subscription product type.
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType("subs")
            .build()

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(product))
            .build()

        // SubsProductCallback narrows the response down to the requested productId.
        client.queryProductDetailsAsync(
            params,
            SubsProductCallback(onResult, productId)
        )
    }

    /**
     * 查询一次性商品（inapp 类型，例如加油包）
     */
    fun queryInAppProduct(productId: String, onResult: (ProductDetails?) -> Unit) {
        // Same readiness rule as querySubscriptionProduct: null is reported synchronously.
        val client = billingClient
        if (client == null || !client.isReady) {
            Logger.error(
                "BillingManager",
                "BillingClient 未初始化或未连接，无法查询商品详情，isReady=${client?.isReady}"
            )
            onResult(null)
            return
        }
        // "inapp" is the Play Billing one-time product type.
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType("inapp")
            .build()
        val params =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        product
                    )
                )
                .build()
        client.queryProductDetailsAsync(
            params,
            InAppProductCallback(onResult, productId)
        )
    }

    /**
     * 查询当前账号已购订阅，用于升降级场景定位旧订阅 token
     */
    fun querySubscriptionPurchase(
        productId: String,
        currentBasePlanId: String?,
        onResult: (Purchase?) -> Unit
    ) {
        // With no client the method returns and onResult is never called, so a waiting caller gets
        // no answer.
        val client = billingClient ?: return
        // Asks for every subscription the account owns; the narrowing to productId happens in the
        // callback.
        val params = QueryPurchasesParams.newBuilder()
            .setProductType("subs")
            .build()

        client.queryPurchasesAsync(params) { billingResult, purchasesList ->
            if (billingResult.responseCode != 0) {
                Logger.error("BillingManager", "查询已购订阅失败：${billingResult.debugMessage}")
                onResult(null)
                return@queryPurchasesAsync
            }
            Logger.info("BillingManager", "查询已购订阅列表：size=${purchasesList.size}")
            purchasesList.forEach { p ->
                val products = p.products
                val state = p.purchaseState
                val token = p.purchaseToken
                Logger.info("BillingManager", "已购订阅：products=$products, state=$state, token=$token")
            }
            // 返回已购买状态且 productId 匹配的订阅
            val matched: Purchase? = purchasesList.firstOrNull { p ->
                p.products.contains(productId) && p.purchaseState == 1
            }
            // matched is the first purchase whose product list contains productId and whose state
            // is 1 (PURCHASED); pending purchases are skipped, and null is passed on when nothing
            // matches.
            val products = matched?.products
            val token = matched?.purchaseToken
            Logger.info("BillingManager", "查找到的活跃订阅：products=$products, token=$token")
            onResult(matched)
        }
    }

    /**
     * 订阅详情返回后：根据是否为升降级选择旧订阅，并构造 offer 启动购买流程
     * 当切换订阅档位时，优先使用目标基础套餐的基础 offer（不指定 offerId）
     */
    private fun onSubscriptionDetails(
        onError: (String) -> Unit,
        isSubscriptionUpdate: Boolean,
        productId: String,
        basePlanId: String?,
        accountId: String?,
        activity: Activity,
        onPurchaseSuccess: (Purchase) -> Unit,
        replacementMode: Int,
        d: ProductDetails?
    ) {
        // Null details end the flow here, before any old purchase is looked up.
        if (d == null) {
            onError("无法获取商品详情")
            Analytics.tracker.report("调起google支付SDK准备订阅，无法获取商品详情")
            return
        }
        // 定义获取旧订阅后的处理逻辑
        val launchFlow: (Purchase?) -> Unit = launch@{ oldPurchase ->
            Logger.info("BillingManager", "目标 basePlanId=$basePlanId, 可用 offers:")
            // A null offer list logs nothing here and later makes offer null, which leads to the
            // error branch.
            d.subscriptionOfferDetails?.forEach { offer ->
                val bpId = offer.basePlanId
                val offerId = offer.offerId
                val token = offer.offerToken
                Logger.info("BillingManager", "  offer: basePlanId=$bpId, offerId=$offerId, offerToken=${token.take(20)}...")
            }

            // 选择offer：
            // 1. 升降级场景：优先选择目标 basePlanId 的基础 offer（offerId=null），用于切换档位
            // 2. 新订阅场景：选择目标 basePlanId 的第一个可用 offer
            // 3. 兜底：选择列表中第一个可用 offer
            val offer = if (oldPurchase != null) {
                // 升降级：优先选择基础 offer（offerId==null）
                Logger.info("BillingManager", "检测到已有订阅，优先选择基础 offer（offerId=null）")
                // For an update, the base offer (offerId null) of the target plan wins. Example:
                // offers [(monthly, intro), (monthly, null), (yearly, null)] with basePlanId
                // monthly pick (monthly, null). There is no fallback to other base plans, so an
                // unknown or null basePlanId yields null.
                d.subscriptionOfferDetails?.filter { it.basePlanId == basePlanId && it.offerId == null }?.firstOrNull()
                    ?: d.subscriptionOfferDetails?.firstOrNull { it.basePlanId == basePlanId } // 兜底：找不到基础 offer 就选 basePlanId 的第一个
            } else {
                // 新订阅：找目标 basePlanId 的第一个可用 offer
                val matched = d.subscriptionOfferDetails
                    ?.firstOrNull { it.basePlanId == basePlanId }
                // A new subscription takes the first offer of the target plan in the order Play
                // returns them, otherwise any first offer. With the list above and basePlanId
                // weekly, or null, this picks (monthly, intro).
                matched ?: d.subscriptionOfferDetails?.firstOrNull()
            }
            // The error text differs for updates and new purchases; either way the launch is
            // skipped and onError is called.
            if (offer == null) {
                // 找不到 offer 时报错
                val errorMsg = if (oldPurchase != null) {
                    "升降级时找不到目标basePlanId=${basePlanId}的offer，请检查Google Play Console配置与API返回的product_id是否一致"
                } else {
                    "找不到有效的子产品计划"
                }
                Logger.error("BillingManager", errorMsg)
                onError(errorMsg)
                Analytics.tracker.report("调起google支付SDK准备订阅，$errorMsg")
                return@launch
            }
            Logger.info("BillingManager", "选择的 offer: basePlanId=${offer.basePlanId}, offerId=${offer.offerId}")

            // The offer token tells Play which base plan and offer is being bought.
            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(d)
                .setOfferToken(offer.offerToken)
                .build()

            val builder =
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                        listOf(
                            productDetailsParams
                        )
                    )

            // 如果提供了 accountId，则将其作为 obfuscated account id 传递
            if (accountId != null) {
                builder.setObfuscatedAccountId(accountId)
            }

            // 当已有订阅时，使用订阅更新流程（SetSubscriptionUpdateParams）进行升降级
            if (oldPurchase != null) {
                Logger.info("BillingManager", "将使用订阅更新流程，oldToken=${oldPurchase.purchaseToken}, replacementMode=$replacementMode")
                // The old token comes from querySubscriptionPurchase; replacementMode is expected
                // to be a SubscriptionUpdateParams.ReplacementMode value.
                val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldPurchase.purchaseToken) // 旧订阅 token
                    .setSubscriptionReplacementMode(replacementMode) // 替换方式
                    .build()
                builder.setSubscriptionUpdateParams(updateParams)
            }

            // As with one-time products, the result only reports whether the flow started.
            val result = billingClient?.launchBillingFlow(activity, builder.build())
            if (result?.responseCode == 0) {
                pendingPurchaseCallback = onPurchaseSuccess
            } else {
                onError("启动购买失败：code=${result?.responseCode}, msg=${result?.debugMessage}")
                Analytics.tracker.report("调起google支付SDK准备订阅，启动购买失败 ：code=${result?.responseCode}")
            }
        }

        // 根据是否为升降级决定是否需要查询旧订阅
        if (isSubscriptionUpdate) {
            // 升降级场景：查询旧订阅
            Logger.info("BillingManager", "当前用户已有订阅，查询活跃订阅用于升降级")
            // Asynchronous: launchFlow runs inside the purchases callback.
            querySubscriptionPurchase(productId, basePlanId) { purchase ->
                if (purchase != null) {
                    // 找到旧订阅，使用升降级流程
                    launchFlow(purchase)
                } else {
                    // 找不到旧订阅但标记为升降级：报错
                    Logger.error("BillingManager", "isSubscriptionUpdate=true 但未找到活跃Google订阅，无法升降级")
                    // A missing old subscription is reported as an error rather than turned into a
                    // new purchase.
                    onError("未找到当前活跃的Google订阅，无法执行订阅变更")
                }
            }
        } else {
            // 新订阅场景：直接作为新订阅处理
            Logger.info("BillingManager", "当前用户无订阅，作为新订阅处理")
            // A null old purchase means no update parameters are attached.
            launchFlow(null)
        }
    }

    /**
     * 购买结果回调：
     * - 成功：确认/消耗
     * - 取消/失败：打印日志并上报
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Only the first purchase in the list is handled; code 0 with a null or empty list, user
        // cancellation and errors all go to the failure branch.
        if (billingResult.responseCode == 0 && !purchases.isNullOrEmpty()) {
            val purchase = purchases.first()
            Logger.info("BillingManager", "购买成功：${purchase.originalJson}")
            // State 1 (PURCHASED) and not yet acknowledged means the purchase must be finished
            // here. Pending or already acknowledged purchases skip finishing and go straight to
            // the callback, so the caller must check purchaseState.
            if (purchase.purchaseState == 1 && !purchase.isAcknowledged) {
                // 根据商品类型选择不同的处理方式：
                // - 一次性商品（加油包）：需要消耗，可以再次购买
                // - 订阅商品：需要确认
                if (consumeAfterPurchase) {
                    // 一次性商品：消耗以允许重复购买
                    val consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()

                    // The success callback fires only after consumption succeeds; on failure it
                    // stays stored and is not called.
                    billingClient?.consumeAsync(consumeParams) { consumeResult, _ ->
                        if (consumeResult.responseCode == 0) {
                            Logger.info("BillingManager", "消耗品购买已确认 consumeAsync 成功")
                            pendingPurchaseCallback?.invoke(purchase)
                            pendingPurchaseCallback = null
                        } else {
                            Logger.error("BillingManager", "consumeAsync 失败：${consumeResult.debugMessage}")
                            Analytics.tracker.report("google SDK 支付 consumeAsync 失败：${consumeResult.debugMessage}")
                        }
                    }
                } else {
                    // 订阅商品：仅确认，不消耗
                    val ackParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()

                    // Acknowledgement follows the same rule: the callback is invoked and cleared
                    // only on code 0.
                    billingClient?.acknowledgePurchase(ackParams) { ackResult ->
                        if (ackResult.responseCode == 0) {
                            Logger.info("BillingManager", "购买已确认 acknowledgePurchase 成功")
                            pendingPurchaseCallback?.invoke(purchase)
                            pendingPurchaseCallback = null
                        } else {
                            Logger.error("BillingManager", "acknowledgePurchase 失败：${ackResult.debugMessage}")
                            Analytics.tracker.report("google SDK 支付 acknowledgePurchase 失败：${ackResult.debugMessage}")
                        }
                    }
                }
            } else {
                // 已确认或非已购买状态：直接回传
                pendingPurchaseCallback?.invoke(purchase)
                // Clearing after every invocation means each stored callback runs at most once.
                pendingPurchaseCallback = null
            }
        } else {
            // 取消或失败：记录原因与错误码
            Logger.error("BillingManager", "购买失败或取消：code=${billingResult.responseCode}, msg=${billingResult.debugMessage}")
            // The stored callback is left in place here, and the caller's onError is not called.
            Analytics.tracker.report("google SDK 支付 购买失败或取消：code=${billingResult.responseCode}")
        }
    }

    /**
     * Answers subscription queries with the first detail whose productId equals the requested one,
     * or null on a failed query or when nothing matches.
     */
    private class SubsProductCallback(
        private val onResult: (ProductDetails?) -> Unit,
        private val productId: String
    ) : ProductDetailsResponseListener {
        override fun onProductDetailsResponse(billingResult: BillingResult, result: QueryProductDetailsResult) {
            // A non-OK code reports null without looking at the list.
            if (billingResult.responseCode != 0) {
                Logger.error(
                    "BillingManager",
                    "查询商品失败：code=${billingResult.responseCode}, msg=${billingResult.debugMessage}"
                )
                onResult(null)
                return
            }
            val list: List<ProductDetails> = result.productDetailsList
            Logger.info(
                "BillingManager",
                "查询商品结果：productId=$productId, 返回数量=${list.size}, 返回商品ID=${list.map { it.productId }}"
            )
            // Exact match on productId, so other products in the response are ignored.
            val details: ProductDetails? = list.firstOrNull { it.productId == productId }
            if (details == null) {
                Logger.error("BillingManager", "商品列表中未找到匹配的productId=$productId")
            }
            onResult(details)
        }
    }

    /**
     * Same matching rules as SubsProductCallback; only the logging differs.
     */
    private class InAppProductCallback(
        private val onResult: (ProductDetails?) -> Unit,
        private val productId: String
    ) : ProductDetailsResponseListener {
        override fun onProductDetailsResponse(billingResult: BillingResult, result: QueryProductDetailsResult) {
            if (billingResult.responseCode != 0) {
                Logger.error(
                    "BillingManager",
                    "查询商品失败：code=${billingResult.responseCode}, msg=${billingResult.debugMessage}"
                )
                onResult(null)
                return
            }
            val list: List<ProductDetails> =
                result.productDetailsList
            Logger.info(
                "BillingManager",
                "查询商品结果：productId=$productId, 返回数量=${list.size}"
            )
            // Exact match on productId; null is still passed on after the error is logged, so
            // launchInAppFlow reports the missing details.
            val details: ProductDetails? = list.firstOrNull { it.productId == productId }
            if (details == null) {
                Logger.error("BillingManager", "商品列表中未找到匹配的productId=$productId")
            }
            onResult(details)
        }
    }
}
