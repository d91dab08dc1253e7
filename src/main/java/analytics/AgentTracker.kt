/*
 * Gathers the app's analytics calls, the AppsFlyer setup and the WebView cookie setup for the rich
 * editors in one companion object. Most track* helpers build a parameter map and hand it to
 * sendEvent, whose body is empty, so they end there. logEvent sends to AppsFlyer with a
 * BehaviorRequestListener, and logFirebaseEvent sends to Firebase. initAppsFlyer initializes and
 * starts the SDK and then subscribes DeepLinkHandler. addErrorInfo turns a Throwable into errCode
 * and errMsg fields for the search and login events. The two cookie methods read login, device and
 * version values and write them as cookies scoped to one gateway domain.
 */
package analytics

import android.content.Context
import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.icu.util.TimeZone
import android.os.Bundle
import android.text.TextUtils
import android.webkit.CookieManager

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.tamsiree.rxkit.RxAppTool
import com.dorridor.npc.App
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.DeviceIdProvider
import app.log.Logger
import com.dorridor.npc.enums.DeviceTypeEnum
import com.dorridor.npc.enums.JoinOrgTypeEnum
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.jni.NativeHelper
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.view.editor.RichEditor
import com.dorridor.npc.view.editor.RichEditor1

import java.util.Locale

import chatinfo.ChatAnalytics
import chatinfo.ChatTypeHelper

/**
 * Holds no instance state; every member lives in the companion object, so callers write
 * AgentTracker.trackX(...) without creating an instance.
 */
class AgentTracker {
    companion object {

        /** The same tracker under the name some callers use (AgentTracker.Events). */
        val Events: Companion get() = this

        // Each of these tracks its event with its arguments; like sendEvent, nothing leaves the app.
        fun noOpShutdown() = sendEvent("noOpShutdown")
        fun notifyLoginComplete() = sendEvent("notifyLoginComplete")
        fun trackDownloadPdf() = sendEvent("trackDownloadPdf")
        fun trackEditClick() = sendEvent("trackEditClick")
        fun trackPreviewClick() = sendEvent("trackPreviewClick")
        fun trackProPlanView() = sendEvent("trackProPlanView")
        fun trackSaveClick() = sendEvent("trackSaveClick")
        fun trackShareClick() = sendEvent("trackShareClick")
        /**
         * The vararg helpers wrap every argument, nulls included, into one list under the key
         * "params"; for example attach("a", 1, null) builds {params=[a, 1, null]}.
         */
        fun attach(vararg params: Any?) = sendEvent("attach", mapOf("params" to params.toList()))
        fun reportAuthSuccess(vararg params: Any?) = sendEvent("reportAuthSuccess", mapOf("params" to params.toList()))
        fun reportEnterChat(vararg params: Any?) = sendEvent("reportEnterChat", mapOf("params" to params.toList()))
        fun sendEventDefaults(vararg params: Any?) = sendEvent("sendEventDefaults", mapOf("params" to params.toList()))
        fun trackAiOnBoarding(vararg params: Any?) = sendEvent("trackAiOnBoarding", mapOf("params" to params.toList()))
        fun trackChatOpen(vararg params: Any?) = sendEvent("trackChatOpen", mapOf("params" to params.toList()))
        fun trackDisconnectAction(vararg params: Any?) = sendEvent("trackDisconnectAction", mapOf("params" to params.toList()))
        fun trackJoinOrgDefaults(vararg params: Any?) = sendEvent("trackJoinOrgDefaults", mapOf("params" to params.toList()))
        fun trackPlanClick(vararg params: Any?) = sendEvent("trackPlanClick", mapOf("params" to params.toList()))
        fun trackPushClick(vararg params: Any?) = sendEvent("trackPushClick", mapOf("params" to params.toList()))
        fun trackSearchEvent(vararg params: Any?) = sendEvent("trackSearchEvent", mapOf("params" to params.toList()))
        fun trackSearchResultClick(vararg params: Any?) = sendEvent("trackSearchResultClick", mapOf("params" to params.toList()))
        fun trackSend(vararg params: Any?) = sendEvent("trackSend", mapOf("params" to params.toList()))
        fun trackSignin(vararg params: Any?) = sendEvent("trackSignin", mapOf("params" to params.toList()))
        fun trackSignupDefaults(vararg params: Any?) = sendEvent("trackSignupDefaults", mapOf("params" to params.toList()))
        fun trackStart(vararg params: Any?) = sendEvent("trackStart", mapOf("params" to params.toList()))
        fun trackSyncStart(vararg params: Any?) = sendEvent("trackSyncStart", mapOf("params" to params.toList()))
        fun trackUpgradeClick(vararg params: Any?) = sendEvent("trackUpgradeClick", mapOf("params" to params.toList()))
        fun trackUpgradeGuide(vararg params: Any?) = sendEvent("trackUpgradeGuide", mapOf("params" to params.toList()))
        fun trackWebView(vararg params: Any?) = sendEvent("trackWebView", mapOf("params" to params.toList()))
        fun trackWelcomeClick(vararg params: Any?) = sendEvent("trackWelcomeClick", mapOf("params" to params.toList()))
        /**
         * Named parameters default to null and go into the map as they are, so trackAiSearch()
         * builds {action=null, source=null} rather than an empty map.
         */
        fun trackAiSearch(action: String? = null, source: Any? = null) = sendEvent("trackAiSearch", mapOf("action" to action, "source" to source))
        fun trackInvite(source: String? = null) = sendEvent("trackInvite", mapOf("source" to source))
        fun trackInviteDefaults(method: String? = null) = sendEvent("trackInviteDefaults", mapOf("method" to method))

        /**
         * None of its parameters is read, so a helper that ends here has only the side effects
         * that come before the call, such as the Logger line in trackMainClick.
         */
        fun sendEvent(
            behaviorId: String,
            map: Map<String, Any?> = mutableMapOf(),
            isSensor: Boolean = true
        ) {
            // 去除打点
        }

        /**
         * Alias that forwards all three arguments unchanged to sendEvent, for callers that use
         * this name.
         */
        fun trackEvent(eventName: String, params: Map<String, Any?>, isSensor: Boolean = true) =
            sendEvent(eventName, params, isSensor)

        /**
         * The path in this object that reaches AppsFlyer: it logs the id and every key/value pair
         * through Logger, then passes the map to the SDK's logEvent. Values are typed non-null
         * Any, so callers can't put nulls in. BehaviorRequestListener receives the id so that a
         * failed request is logged under the event's name.
         */
        fun logEvent(
            behaviorId: String,
            map: Map<String, Any> = mutableMapOf()
        ) {
            // TextUtils.isEmpty is true only for null or zero length, so "" returns with nothing
            // logged or sent, while " " still goes through.
            if (TextUtils.isEmpty(behaviorId)) {
                return
            }
            // Only exceptions thrown during the call are caught here; they are printed and
            // swallowed so analytics can't crash the caller, while request failures reported later
            // arrive through the listener's onError.
            try {
                Logger.log("AgentUtils", "behaviorId:$behaviorId")
                for ((key, value) in map) {
                    Logger.log("AgentUtils", "key:$key val:$value")
                }
                // App.appContext() supplies the context, so callers pass none; a new listener is
                // created for each call.
                AppsFlyerLib.getInstance().logEvent(App.appContext(), behaviorId, map, BehaviorRequestListener(behaviorId))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 从异常 cause 的 JSON 中解析错误码与错误信息
        fun addErrorInfo(map: MutableMap<String, Any?>?, e: Throwable? = null, params: String? = null) {
            // Mutates the caller's map in place. With a Throwable it parses e.cause?.message as
            // JSON into BaseBean and writes errCode from code and errMsg from msg, with debugMsg
            // as the orStr argument; without one it writes errCode=0. If parsing or reading the
            // bean throws, the exception is printed and no error key is added. A null map skips
            // the writes, but the parse still runs.
            try {
                if (e != null) {
                    val bean = sGson.fromJson(e.cause?.message, BaseBean::class.java)
                    map?.put("errCode", bean.code)
                    map?.put("errMsg", bean.msg.orStr(bean.debugMsg))
                    // Returning here keeps a failed call from also getting errCode=0 on the next
                    // line.
                    return
                }
                // Zero marks the no-error case; for example trackSearch("home", "abc") builds
                // {scene=home, key=abc, errCode=0}.
                map?.put("errCode", 0)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }

        /**
         * Same as initAppsFlyer; both names lead to one setup.
         */
        fun startAppsFlyer(context: Context) {
            initAppsFlyer(context)
        }

        /**
         * Order matters: init registers the dev key read from NativeHelper, start then begins the
         * SDK session and reports to StartupRequestListener, and only afterwards is
         * DeepLinkHandler subscribed. If any step throws, the remaining steps are skipped,
         * including the deep-link subscription, and the exception is only printed.
         */
        fun initAppsFlyer(context: Context) {
            try {
                val afDevKey = NativeHelper.INSTANCE.appsflyerKey
                // The second argument, a conversion listener, is null, so no conversion data
                // callback is set here.
                AppsFlyerLib.getInstance().init(afDevKey, null, context)
                AppsFlyerLib.getInstance().start(context, afDevKey, StartupRequestListener())
                AppsFlyerLib.getInstance().setDebugLog(false)
                subscribeDeepLink()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * These three bodies are empty; the noOpAgent call in trackLoginSignup has no effect.
         */
        fun noOpStartup() {}
        fun noOpEvent() {}
        fun noOpAgent(agent: String) {}

        /**
         * Each call registers a new DeepLinkHandler instance with the SDK; initAppsFlyer calls it
         * once per setup.
         */
        fun subscribeDeepLink() {
            AppsFlyerLib.getInstance().subscribeForDeepLink(DeepLinkHandler())
        }

        /**
         * A Map<String, Any> is accepted where sendEvent expects Map<String, Any?> because
         * Kotlin's Map is covariant in its value type.
         */
        fun trackNotifyClick(type: String) {
            val m: Map<String, Any> = mutableMapOf(
                "type" to type
            )
            sendEvent("Tanka_Notify_Click", map = m)
        }

        /**
         * The caller's key is stored under btn_from, the same key trackTaskDone uses for its own
         * event.
         */
        fun trackTaskEnter(key: String?) {
            val m: Map<String, Any?> = mutableMapOf(
                "btn_from" to key
            )
            sendEvent("Tanka_Asst_TaskEnter", map = m)
        }

        /**
         * The Logger line runs on every call, before and apart from sendEvent, so it appears in
         * logs whatever sendEvent does.
         */
        fun trackMainClick(tabName: String?) {
            Logger.log("addAgentTabClick", "addAgentTabClick$tabName")
            val m: Map<String, Any?> = mutableMapOf(
                "funcType" to tabName
            )
            sendEvent("Tanka_Main_Click", map = m)
        }

        fun trackEnterTop(funcType: String?) {
            val m = mutableMapOf(
                "funcType" to funcType
            )
            sendEvent("Tanka_Chat_EnterTop", map = m)
        }

        fun trackMsgFunc(chatId: String?, chatCType: String?, funcType: String?) {
            val m = mutableMapOf(
                "chatCID" to chatId,
                "chatCType" to chatCType,
                "funcType" to funcType
            )
            sendEvent("Tanka_Click_MsgFunc", map = m)
        }

        fun trackSendMsg(
            chatId: String?,
            chatType: String?,
            msgType: Int?,
            isPopup: Boolean? = null,
            funcType: String? = null
        ) {
            // The three base keys are always present, possibly with null values; flag and funcType
            // are added only when their arguments are non-null.
            val m = mutableMapOf<String, Any?>(
                "chatCID" to chatId,
                "chatCType" to chatType,
                "msgType" to msgType
            )
            // Any non-null isPopup adds flag="popup", false included: trackSendMsg("c1", "group",
            // 1, isPopup = false) yields {chatCID=c1, chatCType=group, msgType=1, flag=popup}.
            isPopup?.let { m["flag"] = "popup" }
            funcType?.let { m["funcType"] = it }
            sendEvent("Tanka_Click_SendMsg", map = m)
        }

        fun trackPressMsg(chatId: String?, msgId: String?) {
            val m = mutableMapOf(
                "chatCID" to chatId,
                "msgID" to msgId
            )
            sendEvent("Tanka_Press_Msg", map = m)
        }

        fun trackPressFlag(chatId: String?, msgId: String?) {
            val m = mutableMapOf(
                "chatCID" to chatId, "msgID" to msgId
            )
            sendEvent("Tanka_Press_Flag", map = m)
        }

        fun trackUseAi(source: String?, scene: String?) {
            val m = mutableMapOf(
                "source" to source, "scene" to scene
            )
            sendEvent("Tanka_Search_UseAI", map = m)
        }

        fun trackSearch(scene: String?, key: String?, e: Throwable? = null) {
            val m = mutableMapOf<String, Any?>(
                "scene" to scene,
                "key" to key
            )
            // addErrorInfo adds errCode, plus errMsg when e carries a parsable cause, before the
            // map is handed on.
            addErrorInfo(m, e)
            sendEvent("Tanka_Search_Search", map = m)
        }

        fun trackSetGoal(chatCID: String?) {
            // A null or empty chatCID ends the call with no event; trackAddMemoryType applies the
            // same guard.
            if (chatCID.isNullOrEmpty()) {
                return
            }
            val m = mutableMapOf(
                "chatCID" to chatCID
            )
            sendEvent("Tanka_Column_Setgoal", map = m)
        }

        /**
         * type is always "user" here, while trackAddMemoryType sends the same event id with a type
         * derived from its source.
         */
        fun trackAddMemory(funcType: String?) {
            val m = mutableMapOf(
                "funcType" to funcType, "type" to "user"
            )
            sendEvent("Tanka_Column_Addmemory", map = m)
        }

        /**
         * Sends the same event id as trackAddMemory. type comes from
         * ChatAnalytics.resolve(source)?.type, so when resolve returns null the key is still
         * written, with a null value.
         */
        fun trackAddMemoryType(chatCID: String?, source: Int, btnFrom: String) {
            if (chatCID.isNullOrEmpty()) {
                return
            }
            val m = mutableMapOf<String, Any?>(
                "chatCID" to chatCID
            )
            val chatAnalytics = ChatAnalytics.resolve(source)
            m["type"] = chatAnalytics?.type
            m["btn_from"] = btnFrom
            sendEvent("Tanka_Column_Addmemory", map = m)
        }

        /**
         * chatCType is not passed in but derived from ChatTypeHelper.resolve over the session,
         * sub-task and channel types; btnFrom is stored under funcType here, whereas
         * trackEnterRecord stores it under btnFrom.
         */
        fun trackRecordSend(sessionId: String?, sessionType: Int?, btnFrom: String, subTaskType: Int?, channelType: Int?) {
            val m = mutableMapOf(
                "chatCID" to sessionId,
                "chatCType" to ChatTypeHelper.resolve(sessionType, subTaskType, channelType).typeStr,
                "funcType" to btnFrom
            )
            sendEvent("Tanka_Click_RecordSend", map = m)
        }


        /**
         * Same derivation as trackRecordSend, but the button source keeps the key btnFrom.
         */
        fun trackEnterRecord(sessionId: String?, sessionType: Int?, btnFrom: String, subTaskType: Int?, channelType: Int?) {
            val m = mutableMapOf(
                "chatCID" to sessionId,
                "chatCType" to ChatTypeHelper.resolve(sessionType, subTaskType, channelType).typeStr,
                "btnFrom" to btnFrom
            )
            sendEvent("Tanka_Click_EnterRecord", map = m)
        }

        /**
         * subTaskType and channelType default to null and still go into ChatTypeHelper.resolve, so
         * callers with only a session type get whatever type string resolve gives for that
         * combination.
         */
        fun trackSmartReply(
            sessionId: String?,
            sessionType: Int?,
            subTaskType: Int? = null,
            channelType: Int? = null,
            funcType: String? = null
        ) {
            val m = mutableMapOf(
                "chatCID" to sessionId,
                "chatCType" to ChatTypeHelper.resolve(sessionType, subTaskType, channelType).typeStr,
                "funcType" to funcType
            )
            sendEvent("Tanka_Chat_SmartReply", map = m)
        }

        fun trackSmartReplyModify(funcType: String?) {
            val m = mutableMapOf(
                "funcType" to funcType
            )
            sendEvent("Tanka_Chat_SmartReply_Modify", map = m)
        }


        fun trackSmartReplyQuick(type: String?) {
            val m = mutableMapOf(
                "type" to type
            )
            sendEvent("Tanka_Chat_SmartReply_Quick", map = m)
        }

        fun trackFollowUpQuick(type: String?) {
            val m = mutableMapOf(
                "type" to type
            )
            sendEvent("Tanka_Chat_FollowUp_Quick", map = m)
        }

        /**
         * btnName is non-null while appType may be null; both keys are written either way.
         */
        fun trackAppsLost(appType: String?, btnName: String) {
            val m = mutableMapOf(
                "appType" to appType, "btn_name" to btnName
            )
            sendEvent("Tanka_Apps_LostClick", map = m)
        }

        fun trackAppsConnect(appType: String?) {
            val m: Map<String, Any?> = mutableMapOf(
                "appType" to appType
            )
            sendEvent("Tanka_Apps_Connect", map = m)
        }

        fun trackAppsDisconnect(appType: String?) {
            val m: Map<String, Any?> = mutableMapOf(
                "appType" to appType
            )
            sendEvent("Tanka_Apps_Disconnect", map = m)
        }

        /*
        * #Pay_BtnClick event
        * */
        fun trackPayBtnClick(source: String?) {
            val m: Map<String, Any?> = mutableMapOf(
                "btn_name" to source
            )
            sendEvent("Tanka_Pay_BtnClick", map = m)
        }


        /*
        * #Pay_MainView event
        * */
        fun trackPayMainView(source: String?) {
            val m: MutableMap<String, Any?> = mutableMapOf(
                "source" to source
            )

            sendEvent("Tanka_Pay_MainView", map = m)
        }

        /*
        * #Pay_SetUnlimit event
        * */
        fun trackPaySetUnlimit() {
            sendEvent("Tanka_Pay_SetUnlimit")
        }

        /*
        * #Apps_BtnClick event
        * */
        fun trackAppsBtnClick(appType: String?) {
            val m: MutableMap<String, Any?> = mutableMapOf(
                "appType" to appType
            )
            sendEvent("Tanka_Apps_BtnClick", map = m)
        }

        /*
        * #Email_List event
        * */
        fun trackEmailList() {
            sendEvent("Tanka_Email_List")
        }

        /*
        * #Email_SlideLeft event
        * */
        fun trackEmailSlideLeft() {
            sendEvent("Tanka_Email_SlideLeft")
        }

        /*
        * #Login_ProfileClick event
        * */
        fun trackProfileClick() {
            sendEvent("Tanka_Login_ProfileClick")
        }

        /*
        * #Chat_EnterAID event
        * */
        fun trackEnterAid(
            chatCID: String? = null,
            funcType: String? = null,
            btn_from: String? = null
        ) {
            // All three are optional and written even when null, so callers can pass only the one
            // that applies.
            val m: Map<String, Any?> = mutableMapOf(
                "chatCID" to chatCID,
                "funcType" to funcType,
                "btn_from" to btn_from
            )
            sendEvent("Tanka_Chat_EnterAID", map = m)
        }

        /*
        * Asst_TaskDone
        * */
        fun trackTaskDone(key: String?) {
            val m: Map<String, Any?> = mutableMapOf(
                "btn_from" to key
            )
            sendEvent("Tanka_Asst_TaskDone", map = m)
        }

        /*
        * Login_OrgClick
        * */
        fun trackOrgClick(funcType: String) {
            val m: Map<String, Any> = mutableMapOf(
                "funcType" to funcType
            )
            sendEvent("Tanka_Login_OrgClick", map = m)
        }

        /*
        * Login_Invite
        * */
        fun trackLoginInvite(inviteType: String, e: Throwable? = null, params: String? = null) {
            // Error fields come from addErrorInfo, with errCode=0 when e is null.
            val m: MutableMap<String, Any?> = mutableMapOf(
                "inviteType" to inviteType
            )
            addErrorInfo(m, e, params)
            sendEvent("Tanka_Login_Invite", map = m)
        }

        /*
        * Login_JoinOrg
        * */
        fun trackJoinOrg(joinType: JoinOrgTypeEnum, e: Throwable? = null, params: String? = null) {
            // The enum's agent property is what is recorded, not the enum name.
            val m: MutableMap<String, Any?> = mutableMapOf(
                "joinType" to joinType.agent
            )
            addErrorInfo(m, e, params)
            sendEvent("Tanka_Login_JoinOrg", map = m)
        }

        /*
        * Login_Signup
        * */
        fun trackLoginSignup(regType: String?, e: Throwable? = null) {
            // The one helper that reports to three sinks: the sendEvent map with regType and error
            // fields, an AppsFlyer event handed to TimerManager, and a Firebase event. The last
            // two carry no parameters and are logged whether or not e is set, so a failed signup
            // still counts there.
            val m: MutableMap<String, Any?> = mutableMapOf(
                "regType" to regType
            )
            addErrorInfo(m, e)
            sendEvent("Tanka_Login_Signup", map = m)
            // TimerManager gets the key "addAgentToLoginSignUp", 1L, an empty first lambda and a
            // second one that calls logEvent with an empty map; when and how often that runs is up
            // to TimerManager.
            TimerManager.start("addAgentToLoginSignUp", 1L, {}, { logEvent("Tanka_Login_Signup") })
            noOpAgent("Tanka_Login_Signup")
            // Goes through logFirebaseEvent, which has no try, so an exception from Firebase
            // leaves trackLoginSignup after the other two calls.
            logFirebaseEvent("Tanka_Login_Signup")
        }

        /*
        * Login_Signin
        * */
        fun trackLoginSignin(loginType: String?, e: Throwable? = null, params: String? = null) {
            val m: MutableMap<String, Any?> = mutableMapOf(
                "loginType" to loginType
            )
            addErrorInfo(m, e, params)
            sendEvent("Tanka_Login_Signin", map = m)
        }


        /*
        * Memory_MultSelect
        * */
        fun trackMemoryMultSelect(funcType: String) {
            val m: Map<String, Any> = mutableMapOf(
                "funcType" to funcType
            )
            sendEvent("Tanka_Memory_MultSelect", map = m)
        }

        /*
        * Result_RstDownload
        * */
        fun trackResultDownload() {
            // An empty map here is the same as sendEvent's default.
            val m: Map<String, Any> = mutableMapOf()
            sendEvent("Tanka_Result_RstDownload", map = m)
        }

        /*
        * Result_RstShare
        * */
        fun trackResultShare() {
            val m: Map<String, Any> = mutableMapOf()
            sendEvent("Tanka_Result_RstShare", map = m)
        }

        /*
        * #Ratings_Click 评分
        * */
        fun trackRatingsClick(btnName: String?) {
            val m: Map<String, Any?> = mutableMapOf(
                "btn_name" to btnName
            )
            sendEvent("Tanka_Ratings_Click", map = m)
        }

        /*
        * #People_SugTitle
        * */
        fun trackSugTitle(btnName: String, count: Int) {
            val m: Map<String, Any> = mutableMapOf(
                "btnName" to btnName,
                "count" to count
            )
            sendEvent("Tanka_People_SugTitle", map = m)
        }

        /*
        * #People_RoleEdit
        * */
        fun trackRoleEdit() {
            val m: Map<String, Any> = mutableMapOf()
            sendEvent("Tanka_People_RoleEdit", map = m)
        }

        /*
        * #People_RoleEditSave
        * */
        fun trackRoleEditSave() {
            sendEvent("Tanka_People_RoleEditSave")
        }

        /*
        * #People_RolePost
        * */
        fun trackRolePost() {
            sendEvent("Tanka_People_RolePost")
        }

        /*
        * #People_RolePosted
        * */
        fun trackRolePosted() {
            sendEvent("Tanka_People_RolePosted")
        }

        /**
         * 设置 WebView 所需的 Cookies
         */
        fun setRichEditorCookies(context: RichEditor) {
            // Writes the login token plus org, user, device and version values as separate cookies
            // for the editor. Any channel id not listed falls to the else branches. The
            // token pair must stay first, because the log at the end drops everything up to the
            // first "; " to keep the token out of the log.
            val cookieManager = CookieManager.getInstance()
            // Global switch for the app's WebViews; without it the setCookie calls below would not
            // be accepted.
            cookieManager.setAcceptCookie(true)

            // Values are read once per call, so after a token or organization change the method
            // has to run again to refresh the cookies.
            val accessToken = LoginUserHelper.instance.getAccessToken()
            val organizationName = LoginUserHelper.instance.getOrganizationName()
            val userId = LoginUserHelper.instance.getUserId()
            // context.context is the editor view's Context, used for both the device id and the
            // app version code.
            val deviceId = DeviceIdProvider.deviceId(context.context)
            val deviceType =DeviceTypeEnum.ANDROID.deviceTypeCode
            val clientVersion = RxAppTool.getAppVersionCode(context.context)

            // 根据环境选择 Cookie 名称
            val cookieName = when (NativeHelper.INSTANCE.currentChannelId) {
                "Miro" -> "tanka_test_access_token"
                "Miro" -> "tanka_dev_access_token"
                "Miro" -> "tanka_uat_access_token"
                else -> "tanka_sd_access_token"
            }

            // 根据环境选择 Domain
            val domain = when (NativeHelper.INSTANCE.currentChannelId) {
                "Miro", "Miro" -> ".aws.app.example"
                "Miro" -> "uat-gw.app.example"
                else -> "gw.app.example"
            }

            // 计算过期时间（24小时后）
            val calendar = Calendar.getInstance().apply {
                add(Calendar.HOUR_OF_DAY, 24) // 设置 Cookie 有效期为 24 小时
            }
            // The 'Z' is a literal, so the next line forces UTC to make it true; for a call at
            // 08:30:00.000 UTC, Expires reads 08:30:00.000Z on the following day in this ISO form.
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val expires = dateFormat.format(calendar.time)

            // 构造 Cookie 字符串
            val cookie = "$cookieName=$accessToken; " +
                    "orgId=$organizationName; " +
                    "userId=$userId; " +
                    "deviceId=$deviceId; " +
                    "deviceType=$deviceType; " +
                    "clientVersion=$clientVersion; " +
                    "Domain=$domain; " +
                    "Path=/; " +
                    "Expires=$expires; " +
                    "Secure; " +
                    "SameSite=None"

            // 设置 Cookie
            val attributes = "Domain=" + cookie.substringAfter("; Domain=")
            cookie.substringBefore("; Domain=").split("; ").forEach { pair ->
                cookieManager.setCookie("https://$domain", "$pair; $attributes")
            }

            // 确保 Cookies 已保存
            cookieManager.setAcceptThirdPartyCookies(context, true)
            // flush writes the cookie store to persistent storage now rather than at the WebView's
            // own timing.
            cookieManager.flush()

            // 日志记录（不含 access token）
            Logger.log("WebViewCookie", "Set Cookie: ${cookie.substringAfter("; ")}")
        }
        /**
         * Same steps and cookies as setRichEditorCookies, for RichEditor1; cookie names, domains,
         * expiry and the pair list are duplicated, so a change to one must be made in both.
         */
        fun setRichEditor1Cookies(context: RichEditor1) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)

            val accessToken = LoginUserHelper.instance.getAccessToken()
            val organizationName = LoginUserHelper.instance.getOrganizationName()
            val userId = LoginUserHelper.instance.getUserId()
            val deviceId = DeviceIdProvider.deviceId(context.context)
            val deviceType =DeviceTypeEnum.ANDROID.deviceTypeCode
            val clientVersion = RxAppTool.getAppVersionCode(context.context)

            // 根据环境选择 Cookie 名称
            val cookieName = when (NativeHelper.INSTANCE.currentChannelId) {
                "Miro" -> "tanka_test_access_token"
                "Miro" -> "tanka_dev_access_token"
                "Miro" -> "tanka_uat_access_token"
                else -> "tanka_sd_access_token"
            }

            // 根据环境选择 Domain
            val domain = when (NativeHelper.INSTANCE.currentChannelId) {
                "Miro", "Miro" -> ".aws.app.example"
                "Miro" -> "uat-gw.app.example"
                else -> "gw.app.example"
            }

            // 计算过期时间（24小时后）
            val calendar = Calendar.getInstance().apply {
                add(Calendar.HOUR_OF_DAY, 24) // 设置 Cookie 有效期为 24 小时
            }
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val expires = dateFormat.format(calendar.time)

            // 构造 Cookie 字符串
            val cookie = "$cookieName=$accessToken; " +
                    "orgId=$organizationName; " +
                    "userId=$userId; " +
                    "deviceId=$deviceId; " +
                    "deviceType=$deviceType; " +
                    "clientVersion=$clientVersion; " +
                    "Domain=$domain; " +
                    "Path=/; " +
                    "Expires=$expires; " +
                    "Secure; " +
                    "SameSite=None"

            // 设置 Cookie
            val attributes = "Domain=" + cookie.substringAfter("; Domain=")
            cookie.substringBefore("; Domain=").split("; ").forEach { pair ->
                cookieManager.setCookie("https://$domain", "$pair; $attributes")
            }

            // 确保 Cookies 已保存
            cookieManager.setAcceptThirdPartyCookies(context, true)
            cookieManager.flush()

            // 日志记录（不含 access token）
            Logger.log("WebViewCookie", "Set Cookie: ${cookie.substringAfter("; ")}")
        }

        /*
        * #Click_MultSelect
        * */
        fun trackMultSelect(chatId: String?, chatCType: String?, funcType: String?) {
            val m = mutableMapOf(
                "chatCID" to chatId,
                "chatCType" to chatCType,
                "funcType" to funcType
            )
            sendEvent("Tanka_Click_MultSelect", map = m)
        }

        /*
        * #Click_EnterChatC
        * */
        fun trackEnterChat(chatId: String?, chatType: String?) {
            val m = mutableMapOf(
                "chatCID" to chatId, "chatCType" to chatType
            )
            sendEvent("Tanka_Click_EnterChatC", map = m)
        }

        /*
        * #Click_ChatCFunc
        * */
        fun trackChatFunc(chatId: String?, chatType: String?, funcType: String?) {
            val m = mutableMapOf(
                "chatCID" to chatId, "chatCType" to chatType, "funcType" to funcType
            )
            sendEvent("Tanka_Click_ChatCFunc", map = m)
        }

        /*
        * #Message_StartSync
        * */
        fun trackStartSync(scene: String, chatCID: String?) {
            val m = mutableMapOf(
                "scene" to scene, "chatCID" to chatCID
            )

            sendEvent("Tanka_Message_StartSync", map = m)
        }


        /*
        * #Search_ResClick
        * */
        fun trackSearchResult(scene: String?, key: String?, type: String?, order: Int, e: Throwable? = null) {
            // order is a non-null Int, so every result click carries its position; error fields
            // follow as in trackSearch.
            val m: MutableMap<String, Any?> = mutableMapOf(
                "scene" to scene,
                "key" to key,
                "type" to type,
                "order" to order
            )

            addErrorInfo(m, e)
            sendEvent("Tanka_Search_ResClick", map = m)
        }


        /*
        * #Search_SourceClick
        * */
        fun trackSourceClick(type: String?) {
            val m: MutableMap<String, Any?> = mutableMapOf(
                "type" to type
            )
            sendEvent("Tanka_Search_SourceClick", map = m)
        }

        // #TwoFingerUp
        fun trackTwoFingerUp(activity: BaseActivity) {
            val m = mutableMapOf<String, Any>()

            // Maps the activity to a page name and code: ChatListActivity gives chatA, memory or
            // other depending on the active tab; ChatDetailActivity gives chatC; any other
            // activity gives other with its simple class name, so an activity class named
            // SettingsActivity yields (other, SettingsActivity).
            val (pageName, pageCode) = when (activity) {
                is ChatListActivity -> {
                    val name = when {
                        // The session tab is checked before memory, so if both report active the
                        // page is chatA.
                        activity.isSessionTabActive() -> "chatA"
                        activity.isMemoryTabActive() -> "memory"
                        else -> "other"
                    }
                    name to "ChatListActivity"
                }

                is ChatDetailActivity -> {
                    "chatC" to "ChatDetailActivity"
                }

                else -> {
                    "other" to activity.javaClass.simpleName
                }
            }

            m["page_name"] = pageName
            m["page_code"] = pageCode

            sendEvent("Tanka_Slide_Twofingerup", map = m)
        }


        /**
         * Calls Firebase directly with no try, so unlike logEvent an exception reaches the caller;
         * the default Bundle means no parameters.
         */
        fun logFirebaseEvent(agent: String, params: Bundle = Bundle()) {
            Firebase.analytics.logEvent(agent, params)
        }

        /**
         * Sends the AppsFlyer event with an empty map; onLoginComplete is another entry to the
         * same call.
         */
        fun trackLoginComplete() {
            logEvent("mm_login_complete")
        }

        fun onLoginComplete() {
            trackLoginComplete()
        }

        /*
        * 问题发送事件
        * */
        fun trackQuestionSend(mode:String,type: String){
            // Goes straight to logEvent, so mode and type reach AppsFlyer as non-null strings,
            // unlike the sendEvent helpers.
            logEvent("mm_question_send", mutableMapOf("mode" to mode,"type" to type))
        }

        /*
        * 订阅完成
        * */
        fun trackSubscriptionComplete(subscription_type:String){
            // subscription_type is sent as given; an empty string still goes out, since only
            // behaviorId is checked for emptiness.
            logEvent("mm_subscription_complete", mutableMapOf("subscription_type" to subscription_type))
        }

    }
}
