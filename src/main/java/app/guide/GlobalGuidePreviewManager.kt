/*
 * Runs a chain of startup prompts on the current screen, one at a time: a server notice dialog, a
 * lost third-party connection alert, and a notification permission request. Each step starts the
 * next one after its dialog closes, or right away when it has nothing to show. The shared instance
 * keeps the step in progress in lastGuideType. That value blocks new chains and tells
 * checkNextGuideDialog which step comes next. In the usual flow checkPolicyUpdate runs first:
 * while its request is pending, policyChecking holds back every guide dialog, and most of its
 * outcomes restart the chain from ONBOARDING_BOTTOM with forceCheck.
 */
package app.guide

import android.Manifest
import android.app.Dialog
import android.os.Build
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.base.BaseDataListBean
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import app.log.Logger
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.PolicyCheckBean
import com.dorridor.npc.entity.thirdparty.ThirdDisconnect
import com.dorridor.npc.enums.NoticeTypeEnum
import com.dorridor.npc.extension.getCurrentActivity
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.im.onboard.CommonGuideDialog
import com.dorridor.npc.organization.OrganizationManager
import com.dorridor.npc.ui.TransparentUpdateVersionActivity
import com.dorridor.npc.ui.contacts.detail.UsersDetailActivity
import com.dorridor.npc.ui.memory.leadin.MemoryConnectActivity
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.util.NotifyUtil
import com.dorridor.npc.util.TimerManager
import com.dorridor.npc.voip.module.VoipModule
import analytics.AgentTracker
import app.dialog2.CommonDialog
import app.dialog3.NotifyRequestDialog
import pay.PayStatusManager
import auth.MemoryAuthType
import terms.TermsUpdateManager

class GlobalGuidePreviewManager {
    /**
     * Notice dialog built by fetchNotice; set to null when it is replaced, dismissed through
     * dismissNotice, closed by dismissActiveDialog or released.
     */
    private var commonGuideDialog: CommonGuideDialog? = null
    /**
     * Disconnect alert built by showDisconnectDialog; only one reference is kept at a time.
     */
    private var alertDialog: CommonDialog? = null
    /**
     * Entries from the last successful disconnect list request; only the first entry is shown, and
     * the dismiss button removes the shown entry by id.
     */
    private var disconnectList: MutableList<ThirdDisconnect>? = null
    /**
     * Entry the disconnect alert was last built for; its id is what the dismiss button reports and
     * removes.
     */
    private var currentDisconnect: ThirdDisconnect? = null

    /**
     * Step of the chain in progress, or null when idle; a non-null value makes
     * startCheckGuideDialog return early unless forceCheck is set.
     */
    var lastGuideType: GuideType? = null
    /**
     * Written only by dismissActiveDialog, naming the guide type whose dialog it closed.
     */
    var dismissedGuideType: GuideType? = null
    /**
     * True while the policy request of checkPolicyUpdate is pending; the guide steps check it and
     * stand down.
     */
    private var policyChecking: Boolean = false

    private fun checkNextGuideDialog(activity: BaseActivity?) {
        // Any failed guard ends the chain, and lastGuideType is reset so a stale step does not
        // block a later startCheckGuideDialog call.
        if (activity == null || activity.isDestroy || policyChecking || TermsUpdateManager.isDialogShowing()) {
            Logger.debug(TAG, "checkNextGuideDialog: activity.isDestroy() = ${activity?.isDestroy} " +
                    " TermsCheckUtils.isShowCheckUpdateTerms():${TermsUpdateManager.isDialogShowing()}")
            lastGuideType = null
            return
        }

        // lastGuideType may be null here; null and NOTIFICATION_PERMISSION both fall to the else
        // branch, and checkGuideDialog(null) stores null, which ends the chain. Example: when
        // ONBOARDING_PAY finishes, THIRD_PARTY_DISCONNECT runs next.
        lastGuideType.let {
            val nextGuideType = when (it) {
                GuideType.ONBOARDING_BOTTOM -> {
                    GuideType.ONBOARDING_PAY
                }
                GuideType.ONBOARDING_PAY-> {
                    GuideType.THIRD_PARTY_DISCONNECT
                }
                GuideType.THIRD_PARTY_DISCONNECT -> {
                    GuideType.NOTIFICATION_PERMISSION
                }
                else -> {
                    null
                }
            }
            checkGuideDialog(activity, nextGuideType)
        }

    }

    /**
     * Entry point for a new chain. forceCheck lets a caller start over even when lastGuideType
     * still holds an unfinished step, but the 10 second throttle below applies either way.
     */
    fun startCheckGuideDialog(activity: BaseActivity?, guideType: GuideType? = null, forceCheck: Boolean = false) {
        Logger.debug(TAG, "startCheckGuideDialog: guideType = $guideType")
        activity?.let {
            if (!it.isDestroy) {
                val currentOrgId = OrganizationManager.OrgSessionHolder.instance.getCurrentOrgId()
                // No chain starts without a current organization id.
                if (currentOrgId.isNullOrEmpty()) return
                if (!forceCheck && lastGuideType != null) return

                // The start time is persisted as a setting, and the default "0" turns the throttle
                // off on first use. Example: a last start of 1000000 ms and a current time of
                // 1008000 ms give 8000 < 10000, so the call is dropped; at 1011000 ms it passes.
                val lastTime = DBManager.getSetting("GUIDE_GLOBAL_GUIDE_PREVIEW_START_TIME", "0").toLong()
                val currentTime = System.currentTimeMillis()
                if (lastTime > 0 && (currentTime - lastTime) < 10 * 1000) {
                    Logger.info(TAG, "startCheckGuideDialog 调用频繁过滤")
                    return
                }

                // Written only when the call passes, so dropped calls do not push the window
                // forward.
                DBManager.addOrUpdateSetting("GUIDE_GLOBAL_GUIDE_PREVIEW_START_TIME", "${currentTime}")
                checkGuideDialog(it, guideType)
            }
        }
    }

    fun checkGuideDialog(activity: BaseActivity, guideType: GuideType?) {
        Logger.debug(TAG, "checkGuideDialog: guideType = $guideType")
        // Stored before dispatch so checkNextGuideDialog knows which step follows; a null type
        // reaches the empty branch and leaves the chain idle.
        lastGuideType = guideType

        when (guideType) {
            GuideType.ONBOARDING_BOTTOM -> {
                // This step shows nothing itself; it only marks the start of the sequence.
                checkNextGuideDialog(activity)
            }
            GuideType.ONBOARDING_PAY -> {
                // The callback gets false when no notice dialog was shown, so the chain moves on
                // at once; when the dialog is shown, the chain resumes from its dismiss listener
                // instead.
                fetchNotice(activity) { hasShown ->
                    if (!hasShown) {
                        checkNextGuideDialog(activity)
                    }
                }
            }
            GuideType.THIRD_PARTY_DISCONNECT -> {
                fetchThirdDisconnectList(activity) { hasShown ->
                    if (!hasShown) {
                        checkNextGuideDialog(activity)
                    }
                }
            }
            GuideType.NOTIFICATION_PERMISSION -> {
                // 检查通知权限
                checkNotificationPermission(activity)
            }
            else -> {

            }
        }
    }

    /**
     * Requests the current notice and shows it in a CommonGuideDialog when its type is known;
     * block(false) covers the paths where nothing is shown, including request failure.
     */
    private fun fetchNotice(activity: BaseActivity, block: (Boolean) -> Unit) {
        ApiManager.INSTANCE.getNotice(object : ApiCallback<JSONObjectRespBean>() {
            override fun onSuccess(t: JSONObjectRespBean) {
                val data = t.data
                if (data == null) {
                    block(false)
                    return
                }
                val id = data.optString("id")
                if (id == null) {
                    block(false)
                    return
                }
                // Type 0 is used when the field is missing; a type that NoticeTypeEnum does not
                // map causes the notice to be skipped.
                val type = data.optInt("type", 0)
                val noticeTypeEnum = NoticeTypeEnum.getNoticeTypeEnum(type)
                if (noticeTypeEnum == null) {
                    block(false)
                    return
                }
                val title = data.optString("title")
                val body = data.optString("body")
                val formattedBody = data.optJSONObject("formattedBody")
                val ranges = mutableListOf<Pair<Int, Int>>()
                formattedBody?.let {
                    val msgFontStyleList = it.optJSONArray("msgFontStyleList")
                    // Builds the highlighted spans from formattedBody, keeping only pairs whose
                    // start is before their end. Example: {start 3, end 7} becomes (3, 7), while
                    // {start 5, end 5} is dropped.
                    if (msgFontStyleList?.length() ?: 0 > 0) {
                        for (i in 0 until (msgFontStyleList?.length() ?: 0)) {
                            val rangeObj = msgFontStyleList!!.optJSONObject(i)
                            if (rangeObj != null) {
                                val start = rangeObj.optInt("start", 0)
                                val end = rangeObj.optInt("end", 0)
                                if (start < end) {
                                    ranges.add(Pair(start, end))
                                }
                            }
                        }
                    }
                }

                // Checked again here because the request is asynchronous, and a policy check or
                // terms dialog may have started meanwhile.
                if (this@GlobalGuidePreviewManager.policyChecking || TermsUpdateManager.isDialogShowing()) {
                    block(false)
                    return
                }

                // Only one notice dialog is kept, so a showing one is closed first.
                if (commonGuideDialog?.isShowing() == true) {
                    commonGuideDialog?.dismiss()
                    commonGuideDialog = null
                }

                commonGuideDialog = CommonGuideDialog(activity)
                commonGuideDialog?.initData(title, body, ranges, noticeTypeEnum.icon, noticeTypeEnum.w, noticeTypeEnum.h)

                when(noticeTypeEnum) {
                    // For an expired notice, the organization creator gets only an OK button.
                    // Other users get Cancel and a contact admin button, which opens the owner's
                    // profile when orgOwnerId is known.
                    NoticeTypeEnum.NOTICE_EXPIRED -> {
                        if (PayStatusManager.instance.isOrgCreator()) {
                            commonGuideDialog?.setOkBtn(activity.getString(R.string.common_okay))
                        } else {
                            commonGuideDialog?.setCancelBtn(activity.getString(R.string.common_btn_cancel))
                            commonGuideDialog?.setOkBtn(activity.getString(R.string.payment_contact_admin)) {
                                PayStatusManager.instance.orgOwnerId?.let { ownerId ->
                                    UsersDetailActivity.Launcher.launchWithBlock(activity, ownerId)
                                }
                            }
                        }
                    }
                    else -> {

                    }
                }

                // However the dialog closes, the notice is reported as dismissed and the chain
                // moves to the next step.
                commonGuideDialog?.setDismissListener {
                    dismissNotice(activity, id)
                    checkNextGuideDialog(activity)
                }

                commonGuideDialog?.show()
            }

            override fun onFailed(e: Throwable) {
                block(false)
            }
        }.apply {
            setMIsShowToastMsg(false)
        }, activity)
    }

    /**
     * Skips null or empty ids; otherwise clears the dialog reference and reports the dismissal to
     * the server.
     */
    private fun dismissNotice(activity: BaseActivity, id: String?) {
        if (id.isNullOrEmpty()) return
        commonGuideDialog = null
        ApiManager.INSTANCE.dismissNotice(id, DismissNoticeCallback().apply {
            setMIsShowToastMsg(false)
        }, activity)
    }

    /**
     * The dismissal result is ignored on both success and failure.
     */
    private class DismissNoticeCallback: ApiCallback<BaseBean>() {
        override fun onFailed(e: Throwable) {

        }

        override fun onSuccess(t: BaseBean) {

        }
    }

    /**
     * Loads the entries whose third-party connection was lost; block(false) is called on failure
     * or when the list is empty.
     */
    private fun fetchThirdDisconnectList(activity: BaseActivity, block: (Boolean) -> Unit) {
        ApiManager.INSTANCE.getThirdDisconnectList(ThirdDisconnectListCallback(block, this, activity).apply {
            setMIsShowToastMsg(false)
        }, activity)
    }

    private class ThirdDisconnectListCallback(private val block: (Boolean) -> Unit,
                                              private val manager: GlobalGuidePreviewManager,
                                              private val activity: BaseActivity): ApiCallback<BaseDataListBean<ThirdDisconnect>>() {
        override fun onFailed(e: Throwable) {
            block(false)
        }

        override fun onSuccess(t: BaseDataListBean<ThirdDisconnect>) {
            // Missing or empty data means there is no alert to show, so the chain moves on through
            // block(false).
            if (t.data.isNullOrEmpty()) {
                block(false)
                return
            }

            // The manager's list is reused and its contents replaced, so entries from an earlier
            // fetch do not linger.
            if (manager.disconnectList == null) {
                manager.disconnectList = mutableListOf()
            } else {
                manager.disconnectList?.clear()
            }

            manager.disconnectList?.addAll(t.data!!)

            // block is not called on this path; the chain continues from the alert's onDismiss.
            manager.showDisconnectDialog(activity)
        }
    }

    private fun showDisconnectDialog(activity: BaseActivity) {
        // Stands down during a policy check or terms dialog without calling checkNextGuideDialog,
        // so lastGuideType stays THIRD_PARTY_DISCONNECT until a forced start or a later guard
        // resets it.
        if (policyChecking || TermsUpdateManager.isDialogShowing()) {
            return
        }

        // With no entries, any old alert is closed and the state cleared; this path also returns
        // without advancing the chain.
        if (disconnectList.isNullOrEmpty()) {
            alertDialog?.dismiss()
            alertDialog = null
            currentDisconnect = null
            return
        }

        disconnectList?.firstOrNull()?.let {
            currentDisconnect = it
            // An account type that MemoryAuthType cannot map skips the alert and goes straight to
            // the next step.
            val authType = MemoryAuthType.fromAccountType(it.accountType) ?: return checkNextGuideDialog(activity)

            // Without an account name, the message uses the variant that names only the service.
            val msg = if (it.account.isNullOrEmpty()) {
                activity.getString(
                    R.string.disconnect_notification_connection_lost_no_account,
                    activity.getString(authType.titleResId)
                )
            } else {
                activity.getString(
                    R.string.disconnect_notification_connection_lost,
                    activity.getString(authType.titleResId),
                    currentDisconnect!!.account
                )
            }

            // The alert cannot be cancelled, so the user must pick reconnect or dismiss, and both
            // buttons dismiss it. onDismiss advances to the next guide type, so each chain shows
            // only the first entry of the list.
            alertDialog = CommonDialog.Builder(activity).setCancelable(false).createView(R.layout.ms_dialog_alert_new_vertical).apply(
                titleImgResId = R.drawable.icon_third_disconnect,
                contentStr = msg,
                okBtnStr = activity.getString(R.string.email_channel_reconnect_go_to),
                okUnit = {
                    it.dismiss()
                    MemoryConnectActivity.start(activity, authType.authType)
                    AgentTracker.trackDisconnectAction(activity.getString(authType.nameResId), "connect")
                },
                cancelBtnStr = activity.getString(R.string.common_btn_dismiss),
                cancelUnit = {
                    it.dismiss()
                    // 处理断开
                    dismissThirdDisconnect(activity, currentDisconnect?.id)
                    disconnectList?.removeIf { pair -> pair.id == currentDisconnect?.id }
                    AgentTracker.trackDisconnectAction(activity.getString(authType.nameResId), "dismiss")
                },
                onDismiss = {
                    checkNextGuideDialog(activity)
                }

            ).setResStyle(R.style.AlertDialogStyle).build()
            alertDialog?.show()
        }
    }

    /**
     * Ignores null or empty ids; otherwise clears the alert reference and reports the dismissed
     * entry in a map with a single "id" key, ignoring the result.
     */
    private fun dismissThirdDisconnect(activity: BaseActivity, id: String?) {
        id?.takeIf { it.isNotEmpty() }?.let { str ->
            alertDialog = null

            val param = mutableMapOf<String, Any>().apply {
                put("id", str)
            }

            ApiManager.INSTANCE.dismissThirdDisconnect(param, DismissThirdDisconnectCallback().apply {
                setMIsShowToastMsg(false)
            }, activity)
        }
    }

    private class DismissThirdDisconnectCallback: ApiCallback<BaseBean>() {
        override fun onFailed(e: Throwable) {

        }

        override fun onSuccess(t: BaseBean) {

        }
    }

    /**
     * 版本及条款更新检查
     */
    fun checkPolicyUpdate() {
        // Runs only with a network connection and an access token, and never twice at once. During
        // a call that filters alerts, the check is queued through addCheckAlert and skipped, and
        // no guide chain starts from this path.
        if (isCheckNetworkToast(false) && AccountManager.instance.hasAccessToken()) {
            if (policyChecking) return
            // 检查是否在语音通话中，如果在通话中则不检查条款更新
            if (VoipModule.INSTANCE.isFilterAlert()) {
                VoipModule.INSTANCE.addCheckAlert(1L)
                return
            }
            // policyChecking is set before the request so the guide dialogs wait for the result;
            // each callback clears it first.
            DBManager.addOrUpdateSetting("update_terms_time", System.currentTimeMillis().toString())
            policyChecking = true
            ApiManager.INSTANCE.getPolicyCheck(object : ApiCallback<BaseDataBean<PolicyCheckBean?>?>() {
                override fun onSuccess(t: BaseDataBean<PolicyCheckBean?>?) {
                    policyChecking = false
                    val data = t?.data
                    if (data == null) {
                        // Outcomes that end without a policy dialog restart the chain from
                        // ONBOARDING_BOTTOM with forceCheck, because lastGuideType may still hold
                        // an earlier step.
                        startCheckGuideDialog(getCurrentActivity() as? BaseActivity, GuideType.ONBOARDING_BOTTOM, true)
                        return
                    }
                    // 检查版本更新及条款更新
                    if (data.policyFlag == 1 || data.termsFlag == 1) {
                        // 如果有版本更新或条款更新，显示对应弹框
                        if (TermsUpdateManager.isDialogShowing() && TermsUpdateManager.matchesStoredFlags(data.policyFlag, data.termsFlag)) {
                            // 如果弹框已经显示，并且状态未改变，则不再显示
                            startCheckGuideDialog(getCurrentActivity() as? BaseActivity, GuideType.ONBOARDING_BOTTOM, true)
                            return
                        }

                        // 检查是否在语音通话中，如果在通话中则不检查条款更新
                        if (VoipModule.INSTANCE.isFilterAlert()) {
                            VoipModule.INSTANCE.addCheckAlert(1L)
                            startCheckGuideDialog(getCurrentActivity() as? BaseActivity, GuideType.ONBOARDING_BOTTOM, true)
                            return
                        }

                        // 關閉Dialog
                        dismissActiveDialog()

                        // 如果当前Activity是TransparentUpdateVersionActivity，则先关闭它
                        val currentActivity = getCurrentActivity()
                        // If the update version screen is on top, it is finished first. The policy
                        // dialog is then shown after a TimerManager delay of 1, and only while the
                        // app is in the foreground; otherwise no chain starts from this path.
                        if (currentActivity is TransparentUpdateVersionActivity) {
                            currentActivity.finish()
                            TimerManager.scheduleDelayed("TERMS_CHECK_UPDATE_VERSION", 1, {
                            }, {
                                if (App.sIsForeground) {
                                    TermsUpdateManager.showPolicyDialog(data.policyFlag, data.termsFlag) {
                                        // A false result from showPolicyDialog restarts the guide
                                        // chain; on true the chain is not started here.
                                        if (!it) {
                                            startCheckGuideDialog(getCurrentActivity() as? BaseActivity, GuideType.ONBOARDING_BOTTOM, true)
                                        }
                                    }
                                }
                            })
                        } else {
                            TermsUpdateManager.showPolicyDialog(data.policyFlag, data.termsFlag) {
                                if (!it) {
                                    startCheckGuideDialog(getCurrentActivity() as? BaseActivity, GuideType.ONBOARDING_BOTTOM, true)
                                }
                            }
                        }
                    } else {
                        startCheckGuideDialog(getCurrentActivity() as? BaseActivity, GuideType.ONBOARDING_BOTTOM, true)
                    }
                }

                override fun onFailed(e: Throwable) {
                    // A failed check is handled like a response with no update.
                    policyChecking = false
                    startCheckGuideDialog(getCurrentActivity() as? BaseActivity, GuideType.ONBOARDING_BOTTOM, true)
                }
            }.apply {
                setMIsShowToastMsg(false)
            })
        }
    }

    /**
     * The "is_ignore_notification" flag marks that the prompt was already tried. It is set before
     * asking, so the user is asked at most once even after a denial. When the flag is already set
     * or push is already enabled, the chain skips ahead.
     */
    private fun checkNotificationPermission(activity: BaseActivity) {
        // 检查通知权限
        val isNotificationAllowed = SharedPreferUtil
            .getBoolean(activity, "is_ignore_notification")
        if (isNotificationAllowed) {
            checkNextGuideDialog(activity)
            return
        }

        if (NotifyUtil.isPushEnabled(activity)) {
            checkNextGuideDialog(activity)
            return
        }

        SharedPreferUtil.putBoolean(activity, "is_ignore_notification", true)
        // 请求通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.mRxPermissions
                .request(Manifest.permission.POST_NOTIFICATIONS)
                .doOnNext { granted ->
                    if (granted) {
                        // 授予通知权限，执行启动时要执行的操作
                        checkNextGuideDialog(activity)
                    } else {
                        // 拒绝授予通知权限，执行拒绝时要执行的操作
                        showNotificationPermissionDialog(activity)
                    }
                }.subscribe()
        } else {
            showNotificationPermissionDialog(activity)
        }
    }

    /**
     * Both buttons advance the chain, and the second also opens the system notification settings.
     * After this step the next type is null, so the chain ends.
     */
    private fun showNotificationPermissionDialog(activity: BaseActivity) {
        // 显示通知权限对话框
        val dialog = NotifyRequestDialog(activity)

        dialog.show(activity.getString(R.string.notifications_allowed_title),
            activity.getString(R.string.notifications_allowed_content),
            {
                checkNextGuideDialog(activity)
            },
            {
                NotifyUtil.openNotificationSettings(activity)
                checkNextGuideDialog(activity)
            })
    }

    /** 释放资源 */
    fun release() {
        // Only the dialogs and the disconnect state are dropped; lastGuideType, dismissedGuideType
        // and policyChecking keep their values.
        commonGuideDialog?.dismiss()
        commonGuideDialog = null

        dismissDialogSafely(alertDialog)
        alertDialog = null

        disconnectList?.clear()
        disconnectList = null

        currentDisconnect = null
    }

    /**
     * 安全地关闭对话框
     */
    private fun dismissDialogSafely(dialog: Dialog?) {
        // Dismisses only a showing dialog whose window is still attached, and logs any exception
        // instead of throwing it.
        if (dialog != null && dialog.isShowing) {
            try {
                // 检查窗口令牌是否有效
                if (dialog.window?.decorView?.windowToken != null) {
                    dialog.dismiss()
                }
            } catch (e: Exception) {
                Logger.error(TAG, "Failed to dismiss dialog: ${e.message}")
            }
        }
    }

    /**
     * 关闭当前显示的Dialog
     */
    fun dismissActiveDialog() {

        // Closes at most one dialog, checking the notice dialog first, and records its guide type
        // in dismissedGuideType.
        if (commonGuideDialog?.isShowing() == true) {
            commonGuideDialog?.dismiss()
            commonGuideDialog = null
            dismissedGuideType = GuideType.ONBOARDING_PAY
        } else if (alertDialog?.isShowing == true) {
            alertDialog?.dismiss()
            alertDialog = null
            dismissedGuideType = GuideType.THIRD_PARTY_DISCONNECT
        }
    }

    companion object {
        private const val TAG = "GlobalGuidePreviewManag"

        /**
         * One shared instance, created on first access under a lock.
         */
        val instance: GlobalGuidePreviewManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GlobalGuidePreviewManager()
        }
    }
}
