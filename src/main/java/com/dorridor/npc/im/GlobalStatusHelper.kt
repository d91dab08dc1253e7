/*
 * Holds app-wide UI and verification state in one shared singleton. It tracks the measured status
 * bar height, whether the navigation bar is shown, and per-channel WhatsApp/Telegram auth
 * timestamps and syncing flags, which together decide when a "loading messages" state appears. It
 * also runs four resend countdowns (SMS, email, Telegram, voice). Each countdown is a private Int
 * whose setter copies the value into a MutableLiveData and cancels its named TimerManager timer
 * when it hits 0. The reset* methods set the starting value and start a 1-second timer, and the
 * setResend* methods read the count and the sending flags to render a resend TextView.
 */
package com.dorridor.npc.im

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.currentTimeAfterAdjust
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.ui.thirdparty.ConnectStatus
import com.dorridor.npc.util.TimerManager
import java.util.concurrent.TimeUnit
import navbar.NavBarHelper

@SuppressLint("NewApi")
class GlobalStatusHelper {

    companion object {
        const val TAG = "GlobalStatusHelper"

        const val CAPTCHA_MSG_CODE_MAX = 60
        const val CAPTCHA_VOICE_CODE_MAX = 5 * 60

        /**
         * Created on first access under a lock, so every caller reaching it through INSTANCE
         * shares one set of flags and countdowns. The constructor itself is still public.
         */
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalStatusHelper() }
    }

    /**是否显示底部导航栏*/
    var isShowNavBar: Boolean = false
        set(value) {
            // Only a real change is reported as CODE_NAVBAR_STATUS_UPDATE, so setting the same
            // value again is not tracked. getNavBarH returns 0 while this is false.
            if (field == value) return
            field = value

            EventTracker.ErrorCodeLogger.report(ActionEvent.EventCode.CODE_NAVBAR_STATUS_UPDATE)
        }

    /**
     * Stays null until the block posted by initStatusBarH runs. getStatusBarH falls back to
     * NavBarHelper whenever this is null or not positive.
     */
    private var sStatusBarRealH: Int? = null
        set(value) {
            if (field == value) return

            field = value
            Logger.log(TAG, "状态栏高度:$value")
        }

    /**whatsapp auth 登录成功的时间
     * (大于0 则在5分钟内显示消息加载状态，目前该字段只保存在内存)*/
    var mWhatsAppAuthTime: Long = 0
        private set

    //是否正在同步messages，目前该字段只保存在内存
    private var mWhatsAppSyncing = false

    var mTelegramAuthTime: Long = 0
        private set

    private var mTelegramSyncing = false
    fun initStatusBarH(view: View) {
        // Posting queues the read on the view's message queue, so the screen position is taken
        // once the view is attached and laid out rather than during the current call.
        view.post {
            val location = IntArray(2)
            view.getLocationOnScreen(location)

            val statusBarH = NavBarHelper.getStatusBarHeight(view.context)
            // The view's top y on screen is taken as the real bar height only if it lies in (0,
            // reported height]. For example, y=0 in fullscreen, or y=120 with a reported 72, both
            // store 72.
            val realStatusBarH = location[1]
            sStatusBarRealH = if (realStatusBarH <= statusBarH && realStatusBarH > 0) {
                realStatusBarH
            } else {
                statusBarH
            }
        }
    }

    /**
     * Returns the cached measurement when it is positive; otherwise it asks NavBarHelper again on
     * every call.
     */
    fun getStatusBarH(context: Context): Int {
        val h = sStatusBarRealH
        return if (h == null) {
            NavBarHelper.getStatusBarHeight(context)
        } else {
            if (h <= 0) {
                NavBarHelper.getStatusBarHeight(context)
            } else h
        }
    }

    fun getFullScreenTopBarH(activity: Activity): Int {
        // A multi-window activity gets 0 here. This API needs level 24, which the class-level
        // NewApi suppression keeps lint from flagging.
        return if (activity.isInMultiWindowMode) 0 else getStatusBarH(activity)
    }

    fun getNavBarH(context: Context): Int {
        return if (isShowNavBar) NavBarHelper.getNavigationBarHeight(context) else 0
    }


/**-----------------------whatsapp/telegram相关---------------------*/
    fun updateAuthTime(channelType: Int) {
        // Channel types other than WhatsApp and Telegram are ignored silently. The same dispatch
        // is used by isShowLoadingMessages, clearAuthTime and clearSyncingStatus.
        if (channelType == ChannelTypeEnum.WHATSAPP.type) {
            updateWhatsAppAuthTime()
        } else if (channelType == ChannelTypeEnum.TELEGRAM.type) {
            updateTelegramAuthTime()
        }
    }
    /**
     * Sets the syncing flag and the timestamp together, so the 5-minute loading window starts now.
     * It also marks the channel's stored sessions as CONNECTED and reports the update.
     */
    private fun updateWhatsAppAuthTime() {
        mWhatsAppSyncing = true
        // The same adjusted clock is used here and in the isShow*LoadingMessages checks, so
        // elapsed time is measured on one time base.
        mWhatsAppAuthTime = currentTimeAfterAdjust()
        DBThirdPartChatManager.updateDBSessionConnectStatus(ChannelTypeEnum.WHATSAPP.type,
            ConnectStatus.CONNECTED.status)

        EventTracker.ErrorCodeLogger.reportWithValue(ActionEvent.EventCode.CODE_THIRD_CHAT_AUTH_TIME_UPDATE, ChannelTypeEnum.WHATSAPP.type)
    }

    private fun updateTelegramAuthTime() {
        mTelegramSyncing = true
        mTelegramAuthTime = currentTimeAfterAdjust()
        DBThirdPartChatManager.updateDBSessionConnectStatus(ChannelTypeEnum.TELEGRAM.type,
            ConnectStatus.CONNECTED.status)

        EventTracker.ErrorCodeLogger.reportWithValue(ActionEvent.EventCode.CODE_THIRD_CHAT_AUTH_TIME_UPDATE, ChannelTypeEnum.TELEGRAM.type)
    }
    fun isShowLoadingMessages(channelType: Int): Boolean {
        return if (channelType == ChannelTypeEnum.WHATSAPP.type) {
            isShowWhatsAppLoadingMessages()
        } else if (channelType == ChannelTypeEnum.TELEGRAM.type) {
            isShowTelegramLoadingMessages()
        } else false
    }

    private fun isShowWhatsAppLoadingMessages(): Boolean {
        // True only while syncing and under 300000 ms since auth. With auth at t, a check at
        // t+299s shows loading and one at t+301s does not. If the auth time was cleared to 0, the
        // difference equals the whole current time, so it is false.
        return mWhatsAppSyncing && currentTimeAfterAdjust() - mWhatsAppAuthTime < TimeUnit.MINUTES.toMillis(5)
    }

    fun isShowTelegramLoadingMessages(): Boolean {
        // Same rule as the WhatsApp check, for the Telegram fields.
        return mTelegramSyncing && currentTimeAfterAdjust() - mTelegramAuthTime < TimeUnit.MINUTES.toMillis(5)
    }

    /**
     * Clearing the auth time and clearing the syncing flag are separate calls. Either one alone
     * makes isShowLoadingMessages false for that channel.
     */
    fun clearAuthTime(channelType: Int) {
        if (channelType == ChannelTypeEnum.WHATSAPP.type) {
            clearWhatsAppAuthTime()
        } else if (channelType == ChannelTypeEnum.TELEGRAM.type) {
            clearTelegramAuthTime()
        }
    }
    fun clearSyncingStatus(channelType: Int) {
        if (channelType == ChannelTypeEnum.WHATSAPP.type) {
            clearWhatsAppSyncing()
        } else if (channelType == ChannelTypeEnum.TELEGRAM.type) {
            clearTelegramSyncing()
        }
    }

    private fun clearWhatsAppAuthTime() {
        // Returns early when nothing would change, so no event is reported. A real clear reports
        // the same event code used on update.
        if (mWhatsAppAuthTime <= 0) return
        mWhatsAppAuthTime = 0

        EventTracker.ErrorCodeLogger.reportWithValue(ActionEvent.EventCode.CODE_THIRD_CHAT_AUTH_TIME_UPDATE, ChannelTypeEnum.WHATSAPP.type)
    }

    private fun clearWhatsAppSyncing() {
        // Same guard: only a true-to-false change is reported.
        if (!mWhatsAppSyncing) return
        mWhatsAppSyncing = false

        EventTracker.ErrorCodeLogger.reportWithValue(ActionEvent.EventCode.CODE_THIRD_CHAT_AUTH_TIME_UPDATE, ChannelTypeEnum.WHATSAPP.type)
    }

    private fun clearTelegramAuthTime() {
        if (mTelegramAuthTime <= 0) return
        mTelegramAuthTime = 0

        EventTracker.ErrorCodeLogger.reportWithValue(ActionEvent.EventCode.CODE_THIRD_CHAT_AUTH_TIME_UPDATE, ChannelTypeEnum.TELEGRAM.type)
    }

    private fun clearTelegramSyncing() {
        if (!mTelegramSyncing) return
        mTelegramSyncing = false

        EventTracker.ErrorCodeLogger.reportWithValue(ActionEvent.EventCode.CODE_THIRD_CHAT_AUTH_TIME_UPDATE, ChannelTypeEnum.TELEGRAM.type)
    }


    /**是否正在发送邮箱验证码*/
    var isEmailSending = false

    /**是否正在发送手机验证码*/
    var isSending = false
    /**
     * Read by setResendTGBtn. While true, the Telegram resend button is disabled and shows the
     * sending text, whatever the countdown is.
     */
    var isTGSending = false


    /**----------------------------mail code countdown---------------------------*/
    /**验证码限制发送计时器*/
    val captchaCodeCountdownLiveData = MutableLiveData(0)
    /**
     * Each LiveData starts at 0 and receives every value its private countdown setter stores.
     * Setters assign value directly, which LiveData allows only on the main thread, so the timer
     * callbacks wrap each change in runUIThread.
     */
    val emailCaptchaCodeCountdownLiveData = MutableLiveData(0)
    val voiceCodeCountdownLiveData = MutableLiveData(0)
    val tgCaptchaCodeCountdownLiveData = MutableLiveData(0)
    /**
     * 验证码限制发送计时器
     */
    private var mCaptchaCodeCountdown = 0
        set(value) {
            // When the count reaches 0, cancelCountdown sets this field to 0 again. That nested
            // set hits this equality guard and returns, so there is no recursion and no second
            // LiveData update.
            if (field == value) return
            field = value

            captchaCodeCountdownLiveData.value = value

            Logger.d("验证码倒计时", mCaptchaCodeCountdown.toString())
            // Running out and an explicit cancel end in the same state: count 0, remembered phone
            // null, timer cancelled.
            if (mCaptchaCodeCountdown == 0) {
                cancelCountdown()
            }
        }


    /**记录的发送验证码的手机号码*/
    private var mMsgCodeCurrentPhone: String? = null
    /**
     * Email countdown, same pattern as the SMS one, ending in cancelEmailCountdown at 0.
     */
    private var mEmailCaptchaCodeCountdown = 0
        set(value) {
            if (field == value) return
            field = value

            emailCaptchaCodeCountdownLiveData.value = value

            Logger.d("Email验证码倒计时", mEmailCaptchaCodeCountdown.toString())
            if (mEmailCaptchaCodeCountdown == 0) {
                cancelEmailCountdown()
            }
        }
    /**
     * Telegram countdown, same pattern, ending in cancelTGCountdown at 0.
     */
    private var mTGCaptchaCodeCountdown = 0
        set(value) {
            if (field == value) return
            field = value

            tgCaptchaCodeCountdownLiveData.value = value

            Logger.d("TG验证码倒计时", mTGCaptchaCodeCountdown.toString())
            if (mTGCaptchaCodeCountdown == 0) {
                cancelTGCountdown()
            }
        }

    /**记录的发送验证码的email邮箱号码*/
    private var mMsgCodeCurrentEmail: String? = null
    /**记录的发送验证码的telegram号码*/
    private var mAuthCodeCurrentTG: String? = null
    /**语音验证码限制发送计时器*/
    private var mVoiceCodeCountdown = 0
        set(value) {
            // Voice countdown, same pattern. It starts from CAPTCHA_VOICE_CODE_MAX (300) rather
            // than 60.
            if (field == value) return
            field = value

            voiceCodeCountdownLiveData.value = value

            Logger.log("语音验证码倒计时", mVoiceCodeCountdown.toString())
            if (mVoiceCodeCountdown == 0) {
                cancelVoiceCountdown()
            }
        }
    /**记录的发送验证码的手机号码*/
    private var mVoiceCodeCurrentPhone: String? = null


    /**
     *  重置短信验证码倒计时
     */
    fun resetCountdown(cellPhone: String? = null, currentMaxCount: Int = CAPTCHA_MSG_CODE_MAX) {
        // The start value is assigned before the timer starts, so observers see it at once. The
        // first callback decrements by one and the second forces 0; both switch to the UI thread
        // because the setter updates LiveData.
        mCaptchaCodeCountdown = currentMaxCount
        mMsgCodeCurrentPhone = cellPhone

        TimerManager.start("captcha_code_countdown", 1000,
            { runUIThread { mCaptchaCodeCountdown-- } },
            { runUIThread {  mCaptchaCodeCountdown = 0 } })
    }

    fun resetEmailCountdown(email: String? = null, currentMaxCount: Int = CAPTCHA_MSG_CODE_MAX) {
        // currentMaxCount defaults to 60 seconds, the same limit as SMS.
        mEmailCaptchaCodeCountdown = currentMaxCount
        mMsgCodeCurrentEmail = email

        TimerManager.start("email_captcha_code_countdown", 1000,
            { runUIThread { mEmailCaptchaCodeCountdown-- } },
            { runUIThread { mEmailCaptchaCodeCountdown = 0 } })
    }
    fun resetTGCountdown(phone: String? = null, currentMaxCount: Int = CAPTCHA_MSG_CODE_MAX) {
        // The phone passed in is kept in mAuthCodeCurrentTG until the countdown ends or is
        // cancelled.
        mTGCaptchaCodeCountdown = currentMaxCount
        mAuthCodeCurrentTG = phone
        TimerManager.start("tg_captcha_code_countdown", 1000,
            { runUIThread { mTGCaptchaCodeCountdown-- } },
            { runUIThread { mTGCaptchaCodeCountdown = 0 } })
    }
    fun resetVoiceCountdown(cellPhone: String?) {
        // Cancelling first zeroes the count, clears the stored phone and stops any running voice
        // timer before a fresh 300-second run begins.
        cancelVoiceCountdown()

        mVoiceCodeCountdown = CAPTCHA_VOICE_CODE_MAX
        mVoiceCodeCurrentPhone = cellPhone

        TimerManager.start("voice_code_countdown", 1000,
            { runUIThread { mVoiceCodeCountdown-- } },
            { runUIThread { mVoiceCodeCountdown = 0 } })
    }


    /**
     * The test is <= 0, so any count at or below zero allows sending.
     */
    fun isCanSendCode(): Boolean = mCaptchaCodeCountdown <= 0

    fun isCanSendEmailCode(): Boolean =
        mEmailCaptchaCodeCountdown <= 0

    fun isCanSendTGCode(): Boolean =
        mTGCaptchaCodeCountdown <= 0

    fun isCanVoiceSendCode(): Boolean =
        mVoiceCodeCountdown <= 0

    private fun checkChangePhoneCountDown(cellPhone: String?) {
        // Calls cancelCountdown only when the count is already at or below 0, which forces it to
        // 0, clears the saved phone and cancels the timer. A running countdown is left untouched.
        if (!isCanSendCode()) return
        cancelCountdown()
    }

    private fun checkChangePhoneVoiceCountDown(cellPhone: String?) {
        if (!isCanVoiceSendCode()) return
        cancelVoiceCountdown()
    }

    private fun checkChangeEmailCountDown(email: String?) {
        if (!isCanSendEmailCode()) return
        cancelEmailCountdown()
    }


    /**---------------------internal countdown---------------------*/

    fun cancelEmailCountdown() {
        mEmailCaptchaCodeCountdown = 0
        mMsgCodeCurrentEmail = null

        TimerManager.cancel("email_captcha_code_countdown")
    }
    private fun cancelTGCountdown() {
        mTGCaptchaCodeCountdown = 0
        mAuthCodeCurrentTG = null

        TimerManager.cancel("tg_captcha_code_countdown")
    }

    private fun cancelCountdown() {
        mCaptchaCodeCountdown = 0
        mMsgCodeCurrentPhone = null

        TimerManager.cancel("captcha_code_countdown")
    }

    private fun cancelVoiceCountdown() {
        mVoiceCodeCountdown = 0
        mVoiceCodeCurrentPhone = null

        TimerManager.cancel("voice_code_countdown")
    }

    //--------------------初始化倒计时------------------------------
    /**
     * 根据保存的CODE_SEND_TIME重置倒计时
     * */
    fun checkCaptchaCodeCountdownByLocalTime() {
        // 0 means no send time was saved, so nothing is restored.
        val time = SharedPreferUtil.instance.getLong(App.getAppContext(), "CODE_SEND_TIME", 0)
        if (time == 0L) return

        val nowTime = System.currentTimeMillis()
        // A saved time at or after now (for example after the clock moved back) restores nothing.
        if (time >= nowTime) return
        val interval = nowTime - time
        // Only sends under 60 s old are resumed. Example: sent 15.4 s ago gives interval 15400,
        // intervalS 15, and the countdown restarts at 45. Since intervalS is at most 59, the start
        // value stays within 1..60. The phone is not restored.
        if (interval >= 60 * 1000) return

        val intervalS = (interval / 1000).toInt()
        val currentMaxCount = CAPTCHA_MSG_CODE_MAX - intervalS
        if (currentMaxCount < 0) return

        Logger.log(TAG, "checkCaptchaCodeCountdownByLocalTime currentMaxCount:$currentMaxCount")
        resetCountdown(currentMaxCount = if (currentMaxCount <= CAPTCHA_MSG_CODE_MAX)
            currentMaxCount else CAPTCHA_MSG_CODE_MAX)
    }

    fun checkChangePhone(cellPhone: String?) {
        // Runs both the SMS and the voice check for the given number.
        checkChangePhoneCountDown(cellPhone)
        checkChangePhoneVoiceCountDown(cellPhone)
    }

    fun checkChangeEmail(email: String?) {
        checkChangeEmailCountDown(email)
        checkChangePhoneVoiceCountDown(email)
    }

    fun setResendBtn(context: Context, tvResend: TextView) {
        // Enabled only when the countdown is finished and no send is in flight. While disabled,
        // the sending text wins over the countdown; for example, count 42 and not sending shows
        // common_btn_resend_ with "42".
        val enableResend = mCaptchaCodeCountdown <= 0 && !isSending
        tvResend.isEnabled = enableResend
        if (enableResend) {
            tvResend.setText(R.string.common_btn_resend)
            tvResend.setTextColor(ContextCompat.getColor(context, R.color.base_color))
        } else {
            tvResend.text = if (isSending) {
                context.getString(R.string.toast_sending)
            } else {
                context.getString(R.string.common_btn_resend_, mCaptchaCodeCountdown.toString())
            }
            tvResend.setTextColor(ContextCompat.getColor(context, R.color.Brand_Deep))
        }
    }

    fun setResendEmailBtn(context: Context, tvResend: TextView) {
        // The email variant uses the same text color whether enabled or not.
        val enableResend = mEmailCaptchaCodeCountdown <= 0 && !isEmailSending
        tvResend.isEnabled = enableResend
        if (enableResend) {
            tvResend.setText(R.string.common_btn_resend)
            tvResend.setTextColor(ContextCompat.getColor(context, R.color.token_Black1))
        } else {
            tvResend.text = if (isEmailSending) {
                context.getString(R.string.toast_sending)
            } else {
                context.getString(R.string.common_btn_resend_, mEmailCaptchaCodeCountdown.toString())
            }
            tvResend.setTextColor(ContextCompat.getColor(context, R.color.token_Black1))
        }
    }
    fun setResendTGBtn(context: Context, tvResend: TextView) {
        // The Telegram variant changes only enabled state and text, never the color.
        val enableResend = mTGCaptchaCodeCountdown <= 0 && !isTGSending
        tvResend.isEnabled = enableResend
        if (enableResend) {
            tvResend.setText(R.string.common_btn_resend)
        } else {
            tvResend.text = if (isTGSending) {
                context.getString(R.string.toast_sending)
            } else {
                context.getString(R.string.common_btn_resend_, mTGCaptchaCodeCountdown.toString())
            }
        }
    }

    fun setVoiceResendBtn(context: Context, mCallMeTv: TextView) {
        // Enabled at <= 0, but base_color is used only at exactly 0; any other value, including a
        // negative one, gets white.
        mCallMeTv.isEnabled = mVoiceCodeCountdown <= 0
        mCallMeTv.setTextColor(ContextCompat.getColor(context,
            if (mVoiceCodeCountdown == 0) R.color.base_color else R.color.white))
        // Under 60 the text shows seconds, for example "45s", or plain login_call_me at 0 or
        // below. At 60 and above, minutes and seconds are formatted, for example 125 gives "2" and
        // "5" to common_unit_min_s_.
        if (mVoiceCodeCountdown < 60) {
            if (mVoiceCodeCountdown > 0) {
                mCallMeTv.text = context.getString(R.string.login_call_me_,
                    "${mVoiceCodeCountdown}s")
            } else {
                mCallMeTv.setText(R.string.login_call_me)
            }
        } else {
            mCallMeTv.text = context.getString(R.string.login_call_me_,
                context.getString(R.string.common_unit_min_s_,
                    (mVoiceCodeCountdown / 60).toString(),
                    (mVoiceCodeCountdown % 60).toString()))
        }
    }
}
