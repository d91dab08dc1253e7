/*
 * Picks a push channel for the device, registers its token, and turns incoming push payloads into
 * VoIP call commands or notifications. initPush chooses FCM when asked and Google Play services
 * report success; otherwise it chooses a channel from the device brand. registerPush then either
 * registers directly or fetches the FCM token. The FCM path runs through checkFCMInstanceId,
 * handleTokenTask, an HTTP probe via checkNetworkConnectivity and handleConnectResult, and its
 * failures call initPush again with isConnectFCM false. All state lives in companion fields shared
 * by every caller: the initialized and connected flags, a stored push type and the time of the
 * last FCM registration.
 */
package com.dorridor.npc.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.tamsiree.rxkit.RxDeviceTool
import com.tamsiree.rxkit.RxNetTool
import com.dorridor.npc.App
import com.dorridor.npc.api.manager.OkHttpClientManager
import com.dorridor.npc.common.view.event.PushThroughEvent
import app.log.Logger
import com.dorridor.npc.entity.push.FCMPushResp
import com.dorridor.npc.extension.currentActivity
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.ui.PushClickActivity
import com.dorridor.npc.voip.module.CallCmdData
import com.dorridor.npc.voip.module.VoipApiUtils
import analytics.Analytics
import push.PushType
import okhttp3.Request

/**
 * Helper for handling push notifications.
 * Manages FCM token retrieval, push registration and incoming push data.
 */
class PushHelper {
    companion object PushActions {
        private var pushInitialized = false
        private var fcmConnected = false
        private var pushType: PushType? = null
        /**
         * Epoch milliseconds of the last FCM token registration, null until the first one.
         * handleConnectResult uses it to drop registrations within 3000 ms of the previous one.
         */
        private var lastRegisterTime: Long? = null

        /**
         * Initializes push notification system.
         * @param context Context whose application context is used.
         * @param isConnectFCM Whether to try FCM connection (default: true).
         */
        fun initPush(context: Context, isConnectFCM: Boolean = true) {
            // The flag is set on the first call and stays true. Later calls still run the whole
            // selection and registration.
            if (!isPushInitialized()) {
                setPushInitialized(true)
            }
            // Without FCM the token is registered here with source initPush, and again in
            // registerPush with source registerPush, because the selected type is then never FCM.
            if (!isConnectFCM)
                ApiRequestUtil.registerPushToken(source = "initPush")
            // Only the application context is passed on to the later asynchronous steps, so the
            // caller's Activity is not captured by them.
            val pushType = selectPushType(context.applicationContext, isConnectFCM)
            PushActions.registerPush(context.applicationContext, pushType)
        }
        

        /**
         * With isConnectFCM true and Play services available, the result is FCM. With it false, a
         * Redmi brand gives XIAOMI and an unlisted brand gives JPUSH, since defaultFCM is false
         * here.
         */
        fun selectPushType(
            context: Context,
            isConnectFCM: Boolean,
        ): PushType =
            if (isConnectFCM && isFcmAvailable(context)) {
                PushType.FCM
            } else {
                detectVendorPushType(context, defaultFCM = false)
            }

        // Requests google.com and reports whether it answered with HTTP 200.
        fun checkNetworkConnectivity(block: (Boolean) -> Unit) {
            // A fresh client is built for each probe. OkHttp runs the callback on its dispatcher
            // thread, so block, and with it handleConnectResult, runs off the main thread.
            val client = OkHttpClientManager.Builder().build()
            val request =
                Request.Builder()
                    .get()
                    .url("https://www.google.com")
                    .build()

            client.newCall(request)
                .enqueue(ConnectivityCallback(block))
        }

        fun isPushInitialized() = pushInitialized

        /**
         * Any status other than SUCCESS, including one the user could resolve, counts as
         * unavailable.
         */
        private fun isFcmAvailable(context: Context): Boolean =
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

        fun detectVendorPushType(
            context: Context,
            defaultFCM: Boolean,
        ): PushType {
            Logger.debug("PushHelper", "checkRegisterPushTypeEnum:${RxDeviceTool.getBuildBrand()},buildMANUFACTURER:${RxDeviceTool.getBuildMANUFACTURER()}")

            // Checks run in this order and the first brand match wins. All comparisons ignore
            // case.
            return when {
                isHuaweiDevice() -> PushType.HUAWEI
                isXiaomiDevice() -> PushType.XIAOMI
                isMeizuDevice() -> PushType.MEIZU
                isOppoDevice() -> PushType.OPPO
                isVivoDevice() -> PushType.VIVO
                else -> if (defaultFCM) PushType.FCM else PushType.JPUSH
            }
        }

        /**
         * Devices whose brand is nova or HONOR also count as HUAWEI.
         */
        private fun isHuaweiDevice(): Boolean {
            val buildBrand = RxDeviceTool.getBuildBrand()
            return buildBrand.equals("Huawei", true) ||
                    buildBrand.equals("nova", true) ||
                    buildBrand.equals("HONOR", true)
        }

        private fun isMeizuDevice() =
            RxDeviceTool.getBuildBrand().equals("Meizu", true)

        private fun isOppoDevice() =
            RxDeviceTool.getBuildBrand().equals("OPPO", true)

        private fun isVivoDevice() =
            RxDeviceTool.getBuildBrand().equals("VIVO", true)

        private fun isXiaomiDevice() =
            RxDeviceTool.getBuildBrand().equals("xiaomi", true) ||
                    RxDeviceTool.getBuildBrand().equals("Redmi", true)

        private fun registerPush(
            context: Context,
            pushTypeEnum: PushType,
        ) {
            // Only logs a sample intent URI and does not affect registration.
            buildPushIntent(context)

            // Non-FCM channels turn off Firebase messaging auto-init and analytics collection.
            // enableFirebase turns both back on before an FCM token fetch.
            if (pushTypeEnum != PushType.FCM) {
                disableFirebaseAutoInit(context)
            }

            when (pushTypeEnum) {
                PushType.FCM -> {
                    Logger.debug("PushHelper", "registerPush Fcm")

                    registerFcm(context)
                }
                else -> ApiRequestUtil.registerPushToken(source = "registerPush")
            }
        }

        private fun disableFirebaseAutoInit(context: Context) {
            try {
                Firebase.messaging.isAutoInitEnabled = false
                FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun setPushInitialized(initialized: Boolean) {
            pushInitialized = initialized
        }

        fun setFcmConnected(connected: Boolean) {
            fcmConnected = connected
        }

        fun getPushType() = pushType

        fun setPushType(pushType: PushType?) {
            this.pushType = pushType
        }

        fun getLastRegisterTime() = lastRegisterTime

        fun setLastRegisterTime(lastRegisterTime: Long?) {
            this.lastRegisterTime = lastRegisterTime
        }

        /**
         * Reports true only for HTTP 200, so a redirect or any other status counts as no
         * connectivity, just like an IOException.
         */
        private class ConnectivityCallback(
            private val block: (Boolean) -> Unit,
        ) : okhttp3.Callback {
            override fun onFailure(
                call: okhttp3.Call,
                e: java.io.IOException,
            ) {
                Logger.info("PushHelper", e.toString())
                block(false)
            }

            override fun onResponse(
                call: okhttp3.Call,
                response: okhttp3.Response,
            ) {
                val responseCode = response.code
                Logger.info("PushHelper", response.toString())
                // Closed before block runs, so the connection is released whatever block does.
                response.close()
                block(responseCode == 200)
            }
        }

        fun isFcmConnected() = fcmConnected

        // Builds a push click intent and only logs its URI.
        fun buildPushIntent(context: Context) {
            val intent = Intent(context, PushClickActivity::class.java)
            intent.data = Uri.parse("apppushscheme://push.app.example/detail?")
            intent.putExtra("data", "data json")
            Logger.debug("PushHelper", "hmsuri:${intent.toUri(Intent.URI_INTENT_SCHEME)}")
        }

        /**
         * When Play services are not ready, this only offers the resolution dialog on the current
         * activity, if there is one, and starts no fallback registration.
         */
        private fun registerFcm(context: Context) {
            val status =
                GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(context)
            if (status == ConnectionResult.SUCCESS) {
                checkFCMInstanceId(context)
            } else {
                currentActivity?.let { showGooglePlayErrorDialog(it, status) }
            }
        }
        /**
         * Only synchronous exceptions are caught here; a failed token fetch is handled in
         * handleTokenTask. In both cases the non-FCM fallback runs only while the network is
         * available, otherwise nothing is registered.
         */
        fun checkFCMInstanceId(context: Context) {
            try {
                enableFirebase(context)
                // The listener is added without an executor, so it runs on the main thread.
                val tokenTask = Firebase.messaging.token
                tokenTask.addOnCompleteListener { task ->
                    handleTokenTask(context, task)
                }
            } catch (e: Exception) {
                Logger.error("PushHelper", "Error in checkFCMInstanceId: ${e.message}",e)
                e.printStackTrace()
                if (RxNetTool.isNetworkAvailable(App.getContext())) {
                    initPush(context, isConnectFCM = false)
                }
            }
        }

        private fun enableFirebase(context: Context) {
            try {
                Firebase.messaging.isAutoInitEnabled = true
                FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true)
            } catch (e: Exception) {
                Logger.error("PushHelper","initFirebase failed: ${e.message}",e)
                e.printStackTrace()
            }
        }

        private fun handleTokenTask(context: Context, task: Task<String>) {
            try {
                if (task.isSuccessful) {
                    // A successful token is registered only after the HTTP probe confirms that the
                    // outside network answers.
                    checkNetworkConnectivity { isConnected ->
                        handleConnectResult(task, context, isConnected)
                    }
                } else {
                    val error = task.exception
                    // Both failure branches fall back the same way; the installations error only
                    // gets its own log line.
                    if (error is FirebaseInstallationsException) {
                        Logger.info("PushHelper", "Firebase Installations Service is unavailable: ${error.message}")
                        if (RxNetTool.isNetworkAvailable(App.getContext())) {
                            initPush(context, isConnectFCM = false)
                        }
                    } else {
                        if (RxNetTool.isNetworkAvailable(App.getContext())) {
                            initPush(context, isConnectFCM = false)
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.error("PushHelper","Error in token task callback: ${e.message}",e)
                e.printStackTrace()
                if (RxNetTool.isNetworkAvailable(App.getContext())) {
                    initPush(context, isConnectFCM = false)
                }
            }
        }

        private fun handleConnectResult(task: Task<String>, context: Context, isConnected: Boolean) {
            try {
                if (isConnected) {
                    // A null token ends here, with no registration and no fallback.
                    val token = task.result ?: return
                    Logger.info("PushHelper", "FCM token====>$token")
                    // Drops repeated registrations. With the last one at 10000 ms and now at 12500
                    // ms, the gap of 2500 is within 3000, so the call is skipped. At 13500 ms it
                    // registers and stores 13500. The time changes only when a registration is
                    // made.
                    if (getLastRegisterTime() != null) {
                        if (System.currentTimeMillis() - getLastRegisterTime()!! <= 3000) {
                            Logger.debug("PushHelper", "过滤掉重复的接口调用")
                        } else {
                            setLastRegisterTime(System.currentTimeMillis())
                            ApiRequestUtil.registerPushToken(token, PushType.FCM, source = "checkFCMInstanceId")
                        }
                    } else {
                        setLastRegisterTime(System.currentTimeMillis())
                        ApiRequestUtil.registerPushToken(token, PushType.FCM, source = "checkFCMInstanceId")
                    }
                } else {
                    // A failed probe falls back to vendor or JPush registration even though an FCM
                    // token was obtained.
                    Logger.info("PushHelper", "FCM：无法连接")
                    Logger.info("测试report", "isConnectFCM failed")
                    initPush(context, isConnectFCM = false)
                }
            } catch (e: Exception) {
                Logger.error("PushHelper","Error in isConnectFCM callback: ${e.message}",e)
                e.printStackTrace()
            }
        }

        /**
         * Asks Play services to resolve the problem. For user-resolvable codes it also shows the
         * error dialog with request code 200.
         */
        private fun showGooglePlayErrorDialog(activity: Activity, code: Int) {
            GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity)
            if (GoogleApiAvailability.getInstance().isUserResolvableError(code)) {
                GoogleApiAvailability.getInstance().getErrorDialog(activity, code, 200)?.show()
            }
        }
        fun handlePushThrough(event: PushThroughEvent) = handlePushEvent(event)

        /** Sets up push for this device (the channel its maker offers, else FCM). */
        fun register(context: Context) = initPush(context)

        /**
         * Parses event.data first as CallCmdData, and a non-null cmdData goes straight to
         * VoipApiUtils.performCallCommand. Otherwise the same JSON is read as FCMPushResp, its
         * receipt is reported, and it becomes either a VoIP command or a notification. Null data
         * does nothing. Any exception, including malformed JSON, is printed and swallowed.
         */
        fun handlePushEvent(event: PushThroughEvent) {
            if (event.data != null) {
                try {
                    Logger.debug("PushHelper", "push data:${event.data}")
                    val callCmdData = sGson.fromJson(event.data, CallCmdData::class.java)
                    if (callCmdData != null) {
                        if (callCmdData.cmdData == null) {
                            val fcmPushResp = sGson.fromJson(event.data, FCMPushResp::class.java)

                            if (fcmPushResp != null) {
                                // A blank msgId is filled from the nested command info, so the
                                // receipt report carries an id when one exists there.
                                if (fcmPushResp.msgId.isNullOrBlank()) {
                                    fcmPushResp.msgId = fcmPushResp.commandBean?.cmdData?.info?.msgId
                                }

                                // sendTime comes from the CallCmdData parse of the same JSON.
                                Analytics.reportPushReceived(
                                    fcmPushResp.relatedId,
                                    fcmPushResp.taskType,
                                    callCmdData.sendTime,
                                    fcmPushResp.msgId,
                                    "FCM"
                                )
                            }
                            val dataMap = fcmPushResp.commandBean
                            // commandBean picks the route: a VoIP command is executed and no
                            // notification is shown.
                            if (VoipApiUtils.isVoipCommand(dataMap)) {
                                VoipApiUtils.performCallCommand(dataMap!!)
                            } else {
                                // A null or non-positive timestamp is taken from sendTime: "42"
                                // gives 42, and a null or non-numeric sendTime gives 0.
                                if ((fcmPushResp.timestamp ?: 0L) <= 0L){
                                    fcmPushResp.timestamp= fcmPushResp.sendTime?.toLongOrNull() ?:0L
                                }
                                // Output pushes are shown through a new FCMPushResp built from
                                // orgId, link, body, title and timestamp and flagged isOutputPush.
                                // Other pushes are shown as parsed, and both pass isJPush true.
                                if (fcmPushResp.module == "Output"){
                                    NotifyUtil.showNotification(
                                        FCMPushResp(
                                            -1,
                                            null,
                                            fcmPushResp.orgId,
                                            fcmPushResp.link,
                                            fcmPushResp.body,
                                            fcmPushResp.title,
                                            timestamp = fcmPushResp.timestamp,
                                            isOutputPush = true,
                                            link = fcmPushResp.link
                                        ),
                                        isPush = true,
                                        isJPush = true
                                    )
                                }else{
                                    NotifyUtil.showNotification(fcmPushResp,isPush = true, isJPush = true)
                                }


                            }

                        } else {
                            VoipApiUtils.performCallCommand(callCmdData)
                        }
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                }

            }
        }
    }
}
