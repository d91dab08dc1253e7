/*
 * Bottom sheet shown when a login verification code did not arrive, offering either an SMS resend
 * or a voice call. show stores the phone number, code type and callback, starts observing the two
 * shared countdown LiveData values in GlobalStatusHelper, opens the sheet and syncs both buttons
 * with the current countdowns. The SMS option only closes the sheet and passes false to the
 * callback, leaving the resend to the caller. The voice option requests the call through
 * ApiManager and passes true once it succeeds. Every dismissal removes the observers, so each show
 * attaches them again.
 */
package com.dorridor.npc.ui.login

import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

/**
 * 描述： 底部弹窗-警告-接收不到验证码
 */
class DidntReceiveCodeDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {


    private lateinit var contentView: TextView                              // 内容
    private lateinit var sendMsgAgainView: TextView                         // 重新发送短信
    private lateinit var callMeView: TextView                               // 语音呼叫
    private lateinit var verifyCodeType: CaptchaAuthTypeEnum                // 验证码类型
    private var phoneNumber: String? = null                                 // 手机号
    /**
     * Starts as a no-op and is replaced on every show; it receives true after a voice call was
     * requested and false when the user chose to resend the SMS.
     */
    private var sendCodeCallback: ((Boolean) -> Unit) = {}            // 发送验证码回调


    /**
     * Runs before the observer properties declared further down are initialized, so init and
     * setListener must not touch captchaCountdownObserver or voiceCountdownObserver.
     */
    init {
        init()
        setListener()
    }

    /**
     *
     * 初始化视图
     */
    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_login_didnot_code, null)
        val toolbar = view.findViewById<CommonDialogBar>(R.id.tool_bar)
        contentView = view.findViewById(R.id.tv_content)
        sendMsgAgainView = view.findViewById(R.id.tv_send_msg_again)
        callMeView = view.findViewById(R.id.tv_call_me)
        sendMsgAgainView.setOnClickListener {
            // 防止重复点击
            if (ClickGuard.isFastClick()) return@setOnClickListener
            // Dismissing first fires the dismiss listener, which removes the observers before the
            // caller is told to resend.
            mBottomSheetDialog.dismiss()
            sendCodeCallback.invoke(false)
        }
        callMeView.setOnClickListener {
            // 防止重复点击
            if (ClickGuard.isFastClick()) return@setOnClickListener
            sendVoiceCode()
        }
        toolbar.setOnClickBack {
            dismissDialog()
        }
        mBottomSheetDialog = BottomSheetDialog2(activity, view).apply {
            setBackgroundColorRes(R.color.white)
        }
        mBottomSheetDialog.setOnDismissListener {

        }
    }

    /**
     *
     * 初始化事件
     */
    private fun setListener() {
        // Set after the listener in init, so this one stays in effect for the dialog's lifetime.
        mBottomSheetDialog.setOnDismissListener {
            removeObserver()
        }
    }

    /**
     *
     *  语音呼叫
     */
    fun sendVoiceCode() {
        // Without a network it returns before the loading dialog is shown or the button is
        // changed.
        if (!isCheckNetworkToast(true)) return
        showLoadingDialog()
        // Locks the voice button while the request is pending; onFailed restores its enabled state
        // and base color.
        callMeView.isEnabled = false
        callMeView.setTextColor(ContextCompat.getColor(activity, R.color.white))
        ApiManager.INSTANCE.sendVoiceCode(phoneNumber ?: "", verifyCodeType, object : ApiCallback<BaseBean>() {

            override fun onFailed(throwable: Throwable) {
                callMeView.isEnabled = true
                callMeView.setTextColor(ContextCompat.getColor(activity, R.color.base_color))
                dismissLoadingDialog()
                // When the failure came from being offline, it stops here and shows no error
                // message.
                if (!isCheckNetworkToast(true)) return
                if (throwable.message?.isNotEmpty() == true) {
                    showToast(throwable.message)
                }
            }

            override fun onSuccess(data: BaseBean) {
                dismissLoadingDialog()
                showToast(R.string.login_please_incoming_call)
                // 重置计时器并设置语音重新发送按钮
                GlobalStatusHelper.INSTANCE.resetVoiceCountdown(phoneNumber)
                GlobalStatusHelper.INSTANCE.setVoiceResendBtn(activity, callMeView)
                // Closes the sheet, which removes the observers, before reporting success.
                mBottomSheetDialog.dismiss()
                sendCodeCallback.invoke(true)
            }
        }, activity)
    }

    /**
     *
     * 刷新呼叫按钮
     */
    fun refreshCallMeButton() {
        // 检查弹窗是否显示，如果未显示则不处理
        if (!mBottomSheetDialog.isShowing) return
        // 设置语音重新发送按钮
        GlobalStatusHelper.INSTANCE.setVoiceResendBtn(activity, callMeView)
    }

    /**
     * @param countDown
     * 更新倒计时
     */
    fun updateCountdown(countDown: Int) {
        // 根据倒计时时间更新按钮可用状态
        sendMsgAgainView.isEnabled = countDown <= 0
        // 设置按钮文本显示倒计时，若已倒计时到零则显示默认文本
        if (countDown <= 0) sendMsgAgainView.setText(R.string.login_send_msg_again)
        else sendMsgAgainView.text = activity.getString(R.string.login_send_msg_again_, countDown.toString())
    }

    /**
     * @param phoneNumber
     * @param verifyCodeTypeEnum
     *
     * 显示 设置信息
     */
    fun show(phoneNumber: String, verifyCodeTypeEnum: CaptchaAuthTypeEnum, backSendCode: (Boolean) -> Unit) {
        // verifyCodeType is lateinit and must be assigned here before sendVoiceCode reads it.
        this.verifyCodeType = verifyCodeTypeEnum
        this.phoneNumber = phoneNumber
        sendCodeCallback = backSendCode
        // 设置弹窗提示文本，使用资源字符串模板
        contentView.text = activity.getString(R.string.login_didnot_tip, phoneNumber)
        // 初始化观察者以监听数据变化
        initObserver()
        // 显示弹窗
        mBottomSheetDialog.show()
        // 更新倒计时显示
        updateCountdown(GlobalStatusHelper.INSTANCE.captchaCodeCountdownLiveData.value ?: 0)
        // 刷新呼叫按钮状态
        refreshCallMeButton()
    }

    /**
     * Each tick reaches updateCountdown only while the sheet is showing: 30 disables the SMS
     * button and puts 30 into its text, and 0 or below enables it with the default text.
     */
    private val captchaCountdownObserver = Observer<Int> { t -> onCaptchaCountdownTick(t) }
    private val voiceCountdownObserver = Observer<Int> { t -> onVoiceCountdownTick(t) }

    /**
     * 初始化观察者
     */
    override fun initObserver() {
        // Observers are tied to the activity's lifecycle, so they receive values only while it is
        // active, and each receives the current value when added.
        GlobalStatusHelper.INSTANCE.captchaCodeCountdownLiveData.observe(activity, captchaCountdownObserver)
        GlobalStatusHelper.INSTANCE.voiceCodeCountdownLiveData.observe(activity, voiceCountdownObserver)
    }

    /**
     * remove observers
     */
    override fun removeObserver() {
        // Removes the same instances that initObserver registered, so the removal matches those
        // registrations.
        GlobalStatusHelper.INSTANCE.captchaCodeCountdownLiveData.removeObserver(this.captchaCountdownObserver)
        GlobalStatusHelper.INSTANCE.voiceCodeCountdownLiveData.removeObserver(this.voiceCountdownObserver)
    }

    /**
     * Handle captcha countdown tick.
     */
    private fun onCaptchaCountdownTick(countDown: Int) {
        // 检查弹窗是否显示，如果未显示则不处理
        if (!mBottomSheetDialog.isShowing) return
        // 更新倒计时显示
        updateCountdown(countDown)
    }

    /**
     * Handle voice countdown tick.
     */
    private fun onVoiceCountdownTick(voiceCountdown: Int) {
        // 检查弹窗是否显示，如果未显示则不处理
        if (!mBottomSheetDialog.isShowing) return
        // 刷新呼叫按钮状态
        refreshCallMeButton()
    }

    /**
     * 关闭弹窗
     */
    fun dismissDialog() {
        // Dismissing also triggers removeObserver through the listener set in setListener.
        mBottomSheetDialog.dismiss()
    }
}
