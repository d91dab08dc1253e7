/*
 * Shows and tracks a non-cancellable notice when the privacy policy or the terms of service
 * change, plus a separate security-key prompt, all on the current activity. showPolicyDialog
 * stores the two flags, builds the message with clickable links and shows the dialog. Agreeing
 * goes through acceptAndContinue to ApiRequestUtil.acceptTerms, and handleAcceptResult then runs
 * the version check. Disagreeing first opens a confirmation dialog, and only its leave button
 * sends the refusal, after which the user is logged out. The flags and dialog references live in
 * this singleton and are cleared only after the accept call succeeds; a failed call shows the
 * policy dialog again with the same flags.
 */
package terms

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.extension.currentActivity
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.logout
import com.dorridor.npc.ui.activity.LaunchActivity
import com.dorridor.npc.ui.activity.WebViewActivity
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.AppConfig
import com.dorridor.npc.voip.module.VoipModule
import app.dialog2.CommonDialog
import app.guide.GlobalGuidePreviewManager
import app.guide.GuideType

/**
 * 隐私协议和服务条款更新管理器
 * 
 * 用于管理协议更新弹窗的显示、状态保存和API调用
 */
@SuppressLint("StaticFieldLeak")
object TermsUpdateManager {

    // 保存当前的政策状态和条款状态
    private var policyFlag: Int? = null
    /**
     * Set by showPolicyDialog together with policyFlag and set back to null only after a
     * successful accept call, so matchesStoredFlags and retryStoredDialog see the notice still
     * waiting to be answered.
     */
    private var termsFlag: Int? = null


    /**
     * 处理同意条款的回调
     *
     * @param activity 当前Activity实例，用于后续操作
     * @param isAccept 用户点击确认时为 true，点击取消时为 false
     * @param success 同意条款 API 请求是否成功
     */
    private fun handleAcceptResult(
        activity: Activity,
        isAccept: Boolean,
        policyFlag: Int,
        termsFlag: Int,
        success: Boolean
    ) {
        // 隐藏加载弹窗
        (activity as? BaseActivity)?.dismissLoadingDialog()
        
        // The flags and dialogs stay as they are unless the server confirmed, so a failed call can
        // show the same notice again.
        if (success) {
            // API 请求成功后才清除待处理的状态
            this@TermsUpdateManager.policyFlag = null
            this@TermsUpdateManager.termsFlag = null
            
            // API 请求成功后再关闭弹窗
            termsConfirmDialog?.dismiss()
            termsConfirmDialog = null
            
            // isAccept tells which button started the request: true leads to the version check,
            // false leads to logout.
            if (isAccept) {
                // 用户同意，检查app版本
                checkAppVersion()
            } else {
                // 用户点击取消，执行登出操作
                ApiManager.INSTANCE.miroLogout(object : ApiCallback<BaseBean>() {
                    // The server logout result is ignored on both success and failure; the local
                    // logout below runs straight away without waiting for it.
                    override fun onSuccess(requestBody: BaseBean) {
                        // 不在这里直接登出，在直接执行登出逻辑
                    }

                    override fun onFailed(e: Throwable) {
                    }
                })
                // Runs right after the request is queued, so the user is logged out even if the
                // server call fails.
                logout(isCloseAll = false, scene = "not accept Terms")
            }
        } else {
            // API 请求失败，重新显示政策弹窗
            showPolicyDialog(policyFlag, termsFlag)
        }
    }


    /**
     * Set by showPolicyDialog and cleared when the user answers or the dialog is rebuilt;
     * isDialogShowing reads it.
     */
    @SuppressLint("StaticFieldLeak")
    private var policyDialog: CommonDialog? = null

    /**
     * Created when the user disagrees, and kept open during the refusal request until
     * handleAcceptResult closes it.
     */
    @SuppressLint("StaticFieldLeak")
    private var termsConfirmDialog: CommonDialog? = null

    /**
     * Other code can read it, but only showSecurityKeyDialog assigns it.
     */
    @SuppressLint("StaticFieldLeak")
    var securityKeyDialog: CommonDialog? = null
        private set


    /**
     * 处理政策条款弹窗确认点击
     * @param nowPolicyFlag 政策标志
     * @param nowTermsFlag 服务条款标志
     */
    private fun onPolicyConfirm(nowPolicyFlag: Int, nowTermsFlag: Int, dialog: Dialog) {
        // When isCheckNetworkToast returns false, the dialog stays open and no request is sent, so
        // the user can tap again.
        if (isCheckNetworkToast()) {
            //用户接受使用条款，关闭弹窗
            policyDialog?.dismiss()
            policyDialog = null
            acceptAndContinue(true, nowPolicyFlag, nowTermsFlag)
        }
        
        // Runs whether or not the network check passed; the elvis return skips it when the current
        // activity is not a BaseActivity.
        GlobalGuidePreviewManager.instance.checkGuideDialog(currentActivity as? BaseActivity ?: return, GuideType.ONBOARDING_BOTTOM)
    }

    /**
     * 处理政策条款弹窗取消（不同意）点击
     * @param nowPolicyFlag 政策标志
     * @param nowTermsFlag 服务条款标志
     */
    private fun onPolicyDecline(nowPolicyFlag: Int, nowTermsFlag: Int, dialog: Dialog) {
        // With no activity, or on LaunchActivity, the tap does nothing and the policy dialog stays
        // up.
        if (currentActivity == null) {
            return
        }
        if (currentActivity is LaunchActivity) {
            return
        }
        
        // 先关闭政策弹窗
        policyDialog?.dismiss()
        policyDialog = null
        
        // 显示确认弹窗
        showConfirmDialog(nowPolicyFlag, nowTermsFlag)
    }

    /**
     * 处理确认弹窗确认按钮点击，重新显示政策弹窗
     * @param nowPolicyFlag 政策标志
     * @param nowTermsFlag 服务条款标志
     */
    private fun onConfirmLeave(nowPolicyFlag: Int, nowTermsFlag: Int, dialog: Dialog) {
        // 关闭确认弹窗
        termsConfirmDialog?.dismiss()
        // 重新显示政策弹窗
        showPolicyDialog(nowPolicyFlag, nowTermsFlag)
    }

    /**
     * 处理确认弹窗取消按钮点击，调用拒绝接口
     * @param nowPolicyFlag 政策标志
     * @param nowTermsFlag 服务条款标志
     */
    private fun onConfirmCancel(nowPolicyFlag: Int, nowTermsFlag: Int, dialog: Dialog) {
        // The dialog is not closed here; handleAcceptResult closes it once the refusal result
        // arrives, or shows the policy dialog again if the call fails.
        if (isCheckNetworkToast()) {
            // 用户不同意，调用 accept API，等待 API 结果后再关闭弹窗并登出
            acceptAndContinue(false, nowPolicyFlag, nowTermsFlag)
        }
    }

    /**
     * 处理安全密钥弹窗确认点击
     */
    private fun onSecurityKeyConfirm(callback: (Boolean) -> Unit, dialog: Dialog) {
        // The dialog is closed before the network check, so a failed check closes it without
        // calling the callback.
        securityKeyDialog?.dismiss()
        if (isCheckNetworkToast()) {
            securityKeyDialog?.dismiss()
            callback.invoke(true)
        }
    }

    /**
     * 处理安全密钥弹窗取消点击
     */
    private fun onSecurityKeyCancel(callback: (Boolean) -> Unit, dialog: Dialog) {
        securityKeyDialog?.dismiss()
        // On LaunchActivity the dialog is closed but the callback is never called.
        if (currentActivity is LaunchActivity) {
            return
        }
        securityKeyDialog?.dismiss()
        callback.invoke(false)
    }

    /**
     * 检查app版本更新
     */
    private fun checkAppVersion() {
        ApiRequestUtil.checkAppVersion()
    }

    /**
     * 重置版本更新检查时间
     */
    fun saveUpdateVersionTime() {
        // Writes 0 under the update_version_time key using the application context.
        SharedPreferUtil.putLong(App.getContext(), "update_version_time", 0)
    }

    /**
     * 检查当前状态是否匹配存储的标志
     * 通过比较 policyFlag 和 termsFlag 的值来确定是否匹配
     * 
     * @param nowPolicyFlag 当前要检查的政策标志
     * @param nowTermsFlag 当前要检查的服务条款标志
     * @return 如果存储的标志存在且与当前标志一致，返回 true；否则返回 false
     */
    fun matchesStoredFlags(nowPolicyFlag: Int, nowTermsFlag: Int): Boolean {
        // Both stored values must be non-null and equal, so stored (1, 0) matches a call with (1,
        // 0), while after a successful accept the nulls make every call return false.
        return policyFlag != null && termsFlag != null && 
               policyFlag == nowPolicyFlag && 
               termsFlag == nowTermsFlag
    }

    /**
     * 检查是否有对话框正在显示
     * 
     * @return 如果政策对话框或确认对话框正在显示，返回 true；否则返回 false
     */
    fun isDialogShowing(): Boolean {
        // Reports only the policy and confirmation dialogs; the security-key dialog is not
        // checked.
        return policyDialog?.isShowing == true || termsConfirmDialog?.isShowing == true
    }

    /**
     * 同意条款并继续操作
     * @param nowPolicyFlag 政策标志
     * @param nowTermsFlag 服务条款标志
     */
    private fun acceptAndContinue(isAccept: Boolean, nowPolicyFlag: Int, nowTermsFlag: Int) {
        // Without a current activity no loading dialog is shown and no request is sent.
        val currentAct = currentActivity ?: return
        // 判断当前页面是否为BaseActivity
        // 显示加载弹窗
        (currentAct as? BaseActivity)?.showLoadingDialogDefaults()
        // The captured activity is passed on so the loading dialog shown here is the one closed
        // when the result arrives.
        ApiRequestUtil.acceptTerms(isAccept) { success ->
            handleAcceptResult(currentAct, isAccept, nowPolicyFlag, nowTermsFlag, success)
        }
    }

    /**
     * 重新显示政策条款弹窗
     * 使用存储的状态（如果存在），否则使用默认值
     */
    fun retryStoredDialog() {
        // With nothing stored both default to 0, and showPolicyDialog then reaches its no-update
        // branch and shows nothing.
        showPolicyDialog(policyFlag ?: 0, termsFlag ?: 0)
    }

    /**
     * 显示隐私协议和服务条款更新对话框
     *
     * @param nowPolicyFlag 政策标志，表示是否显示政策更新提示
     * @param nowTermsFlag 服务条款标志，表示是否显示服务条款更新提示
     * @param callback 弹窗未显示时以 false 回调
     */
    fun showPolicyDialog(
        nowPolicyFlag: Int,
        nowTermsFlag: Int,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // Every early exit calls the optional callback with false; the callback is never called
        // with true, even when the dialog is shown.
        if (currentActivity == null) {
            callback?.invoke(false)
            return
        }
        if (currentActivity is LaunchActivity) {
            callback?.invoke(false)
            return
        }
        if (currentActivity?.isFinishing() == true) {
            callback?.invoke(false)
            return
        }

        // 需要过滤弹窗时不显示
        if (VoipModule.INSTANCE.isFilterAlert()) {
            // While VoIP filtering is on, the alert is passed to VoipModule.addCheckAlert instead
            // of being shown, and the flags are not stored.
            VoipModule.INSTANCE.addCheckAlert(1)
            callback?.invoke(false)
            return
        }
        // 保存当前的政策状态和条款状态
        policyFlag = nowPolicyFlag
        // Saved before the no-update check, so a call with (0, 0) still overwrites the stored
        // flags even though nothing is shown.
        termsFlag = nowTermsFlag
        
        if (policyDialog?.isShowing == true) {
            // Only a dialog whose window is still attached is closed and dropped; otherwise the
            // old reference stays until the new dialog replaces it below.
            if (policyDialog?.window?.decorView?.windowToken != null) {
                policyDialog?.dismiss()
                policyDialog = null
            }
        }
        if (termsConfirmDialog?.isShowing == true) {
            if (termsConfirmDialog?.window?.decorView?.windowToken != null) {
                termsConfirmDialog?.dismiss()
                termsConfirmDialog = null
            }
        }

        val context = App.getContext()
        // Only the value 1 counts as an update: (1, 1) picks the combined text, (1, 0) the policy
        // text, (0, 1) the terms text, and any other pair returns without a dialog.
        val spannableStringBuilder = when {
            // 同时显示政策和条款更新
            nowPolicyFlag == 1 && nowTermsFlag == 1 -> SpannableStringBuilder(context.getString(R.string.terms_updated_content_1))
            // 只显示政策更新
            nowPolicyFlag == 1 -> SpannableStringBuilder(context.getString(R.string.terms_updated_content_policy))
            // 只显示条款更新
            nowTermsFlag == 1 -> SpannableStringBuilder(context.getString(R.string.terms_updated_content_terms))
            // 都没有更新，直接返回
            else -> {
                callback?.invoke(false)
                return
            }
        }

        if (nowTermsFlag == 1) {
            // 服务条款更新
            val termsString = context.getString(R.string.privacy_terms_of_service)
            // The link covers the first place the terms label appears in the chosen text.
            val startTerms = spannableStringBuilder.indexOf(termsString)
            spannableStringBuilder.setSpan(TermsClickSpan(context), startTerms, startTerms + termsString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (nowPolicyFlag == 1) {
            // 隐私政策更新
            val privacyString = context.getString(R.string.privacy_policy)
            val startPrivacy = spannableStringBuilder.indexOf(privacyString)
            // The link is added only when the label is found and fits inside the text.
            if (startPrivacy > -1 && spannableStringBuilder.length > startPrivacy && spannableStringBuilder.length >= startPrivacy + privacyString.length) {
                spannableStringBuilder.setSpan(PrivacyClickSpan(context), startPrivacy, startPrivacy + privacyString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // 添加第二行提示内容
        spannableStringBuilder.append("\n")
        // The second line is appended after the links, so their start and end offsets stay valid.
        spannableStringBuilder.append(context.getString(R.string.terms_updated_content_2))

        // Not cancellable, so the notice can only be closed through one of its two buttons.
        policyDialog = CommonDialog.Builder(currentActivity as BaseActivity)
            .setCancelable(false)
            .createView(R.layout.ms_dialog_alert_new)
            .apply(
                context.getString(R.string.terms_updated_title),
                R.drawable.ic_terms_title,
                spannableStringBuilder,
                okBtnStr = context.getString(R.string.terms_updated_confirm_btn_agree),
                cancelBtnStr = context.getString(R.string.terms_updated_btn_disagree),
                okUnit = { dialog -> onPolicyConfirm(nowPolicyFlag, nowTermsFlag,dialog) },
                cancelUnit = { dialog -> onPolicyDecline(nowPolicyFlag, nowTermsFlag,dialog) }
            )
            .setResStyle(R.style.AlertDialogStyle)
            .build()
        policyDialog?.show()

    }

    // 显示确认弹窗
    private fun showConfirmDialog(policyFlag: Int, termsFlag: Int) {
        val context = App.getContext()
        
        // The ok button, labelled cancel, goes back to the policy dialog; the cancel button,
        // labelled leave, sends the refusal.
        termsConfirmDialog = CommonDialog.Builder(currentActivity as BaseActivity)
            .setCancelable(false)
            .createView(R.layout.ms_dialog_alert_new)
            .apply(
                context.getString(R.string.terms_updated_confirm_title), contentStr = context.getString(R.string.terms_updated_confirm_content),
                okBtnStr = context.getString(R.string.common_btn_cancel),
                cancelBtnStr = context.getString(R.string.terms_updated_confirm_btn_leave),
                okUnit = { dialog -> onConfirmLeave(policyFlag, termsFlag, dialog) },
                cancelUnit = { dialog -> onConfirmCancel(policyFlag, termsFlag, dialog) }
            )
            .setResStyle(R.style.AlertDialogStyle)
            .build()
        termsConfirmDialog?.show()
    }
    /**
     * With no activity, or on LaunchActivity, nothing is shown and the callback is never called.
     */
    fun showSecurityKeyDialog(callback: (Boolean) -> Unit){
        if (currentActivity == null){
            return
        }
        if (currentActivity is LaunchActivity) {
            return
        }
        // Inside run, context refers to the Builder's own context, not the application context
        // used by the other dialogs.
        securityKeyDialog = CommonDialog.Builder(currentActivity as BaseActivity).run {
            setCancelable(false)
            createView(R.layout.ms_dialog_alert_new)
            // 使用 Builder 自身的 context 获取文案
            apply(context.getString(R.string.privacy_set_security_key), R.drawable.ico_security_hui,  context.getString(R.string.chatc_ask_for_verification_set_key),
                okUnit = { dialog -> onSecurityKeyConfirm(callback, dialog) },
                cancelUnit = { dialog -> onSecurityKeyCancel(callback, dialog) })
            setResStyle(R.style.AlertDialogStyle)
        }.build()
        securityKeyDialog?.show()
    }
    /**
     * 服务条款点击事件处理 Span
     */
    private class TermsClickSpan(private val context: Context) : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            // Opens the terms URL from AppConfig in the in-app web view.
            WebViewActivity.WebLauncher.start(context, AppConfig.getTermsUrl())
        }

        /**
         * Only the text color is set, and super is not called, so the link is not underlined.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(context, R.color.base_color)
        }
    }

    /**
     * 隐私政策点击事件处理 Span
     */
    private class PrivacyClickSpan(private val context: Context) : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            // Opens the privacy policy URL from AppConfig in the in-app web view.
            WebViewActivity.WebLauncher.start(context, AppConfig.getPrivacyUrl())
        }

        override fun updateDrawState(ds: TextPaint) {
            // Uses the same color as the terms link and also leaves out the underline.
            ds.color = ContextCompat.getColor(context, R.color.base_color)
        }
    }
}
