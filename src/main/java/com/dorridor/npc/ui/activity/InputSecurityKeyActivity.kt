/*
 * Asks for a six-digit security key or a fingerprint before letting the caller continue, and in
 * vote or reply mode sends a prepared request that carries the key or a stored biometric token.
 * SecurityKeyLauncher holds state shared with the screen outside the Intent: the result callback,
 * a background bitmap and the vote request. launch or launchVote set that state before the
 * activity starts, and onDestroy clears it. afterCreate reads the extras, builds the views, wires
 * the listeners and then lets configureUnlockMode pick fingerprint or key entry. A finished key
 * goes through verifyEnteredKey. A rate-limit error from the server starts a LockoutTimer that
 * keeps the key field disabled until it runs out.
 */
package com.dorridor.npc.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dorridor.biometric.BiometricHelper
import com.dorridor.biometric.BiometricPromptManager
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.vote.VoteCreateInfo
import com.dorridor.npc.api.bean.model.vote.VoteCreateReq
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ApiException
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.core.ImageLoader
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.BiometricRecognitionTypeEnum
import com.dorridor.npc.enums.LoginTypeEnum
import com.dorridor.npc.enums.ResetPwdTypeEnum
import com.dorridor.npc.enums.WSRespTypeEnum
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.encodePassword
import com.dorridor.npc.extension.getBitmap
import com.dorridor.npc.extension.getErrorCode
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.setPaddingBottom
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.external_forward.SendInActivity
import com.dorridor.npc.external_forward.SendInSelectChatsActivity
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils
import com.dorridor.npc.ui.notice.DialogActivity
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.ChatLockUtil
import com.dorridor.npc.util.CryptoUtil
import com.dorridor.npc.util.LoginUserHelper
import com.dorridor.npc.util.TimeFormatUtil
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.pop.PopupDialog
import app.binding.InputSecurityKeyBinding
import app.resetpwd.EnterSecurityCodeDialog
import app.resetpwd.ResetPwdDialog
import org.greenrobot.eventbus.Subscribe
import app.base.ActivityCallbacks
import app.base.FullScreenBar
import loading.showLoadingDialogDefaults
import app.log.Logger
import navbar.NavBarHelper
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import verify.VerifyCodeEnum
import verify.VerifyTypeEnum
import kotlin.jvm.internal.Ref

class InputSecurityKeyActivity : BaseActivityBinding<InputSecurityKeyBinding>(), FullScreenBar, ActivityCallbacks {
    private val logTag = "InputSecurityKeyActivity"
    /**
     * Defaults to true when the extra is missing. While true, back presses are ignored, the close
     * button is hidden and the lock title and logo are used.
     */
    private var openLock = true
    private var voteId: String? = null
    /**
     * Compared with the VERIFY_REPLY and VERIFY_VOTE type codes. Any other value, including the
     * default 0 when launched through launch, means a plain unlock.
     */
    private var securityType = 0
    /**
     * Kept so that switching unlock method, forgetting the key or destroying the screen can cancel
     * a running lockout.
     */
    private var lockoutTimer: CountDownTimer? = null
    /**
     * Set to true only by launchVote. It allows the fingerprint prompt to open first even when
     * openLock is false.
     */
    private var isVerify = false
    /**
     * Computed in configureUnlockMode. It needs a stored biometric token, a non-empty binding
     * setting and device support, all three together.
     */
    private var fingerprintAvailable = false
    /**
     * Set when the user asks for fingerprint but none is set up. onDestroy then opens
     * DialogActivity.
     */
    var showNoticeOnExit = false
    private val lazyHelper = lazy { EnterSecurityCodeDialog(this) }
    val helper by lazyHelper
    /**
     * The reset dialog is constructed only on the first access to authHelper.
     */
    private val lazyAuthHelper = lazy { ResetPwdDialog(this) }
    val authHelper by lazyAuthHelper

    /**
     * The device-credential fallback is turned off while the VoIP module is in picture-in-picture
     * mode. The result is passed to onBiometricResult.
     */
    fun showBiometricPrompt() {
        BiometricHelper.authenticate(
            this,
            isAllowDeviceCredential = !VoipModule.INSTANCE.mIsInPictureInPictureMode
        ) { success ->
            onBiometricResult(success)
        }
    }

    /**
     * On success the branch follows securityType: reply and vote submit the stored biometric token
     * with no password, and any other type marks the chat as verified and completes with a null
     * key. On failure the screen falls back to the key field.
     */
    private fun onBiometricResult(success: Boolean) {
        if (success) {
            if (securityType == VerifyTypeEnum.VERIFY_REPLY.typeCode) {
                submitVoteCreate(
                    biometricRecognitionToken = SharedPreferUtil.getString(this, "BIOMETRIC_RECOGNITION_TOKEN")
                )
            } else if (securityType == VerifyTypeEnum.VERIFY_VOTE.typeCode) {
                submitLannoRix(
                    biometricRecognitionToken = SharedPreferUtil.getString(this, "BIOMETRIC_RECOGNITION_TOKEN")
                )
            } else {
                ChatLockUtil.setVerified(true)
                completeVerification()
            }
        } else {
            binding!!.codeInputView.visibility = View.VISIBLE
            binding!!.codeInputView.performClick()
            binding!!.codeInputView.requestFocus()
            // The delay gives the field time to become visible and focused before the keyboard is
            // requested. showKeyboard checks the lifecycle again because the activity may be gone
            // by then.
            binding!!.codeInputView.postDelayed({ showKeyboard() }, 500)
        }
    }

    private fun showKeyboard() {
        if (!isDestroy && !isFinishing) {
            SoftKeyBoardListener.showSoftKeyBoard(binding!!.codeInputView)
        }
    }

    /**
     * Toggles between key entry and fingerprint. It first clears the input, the error state and
     * any lockout so that the field is usable in either mode.
     */
    private fun onSwitchUnlockMethodClick(view: View) {
        binding!!.codeInputView.setText(null)
        binding!!.codeInputView.setErrorState(false)
        binding!!.ivTouch.visibility = View.GONE
        binding!!.llInvalidHint.visibility = View.GONE
        lockoutTimer?.cancel()
        lockoutTimer = null
        binding!!.codeInputView.isEnabled = true
        // The label text itself is the mode state. "Use security key" means the fingerprint mode
        // is showing, so a click switches back to the key field.
        if (binding!!.tvTouchId.text == getString(R.string.use_security_key)) {
            binding!!.tvTouchId.text = getString(R.string.use_fingerprint)
            binding!!.codeInputView.visibility = View.VISIBLE
        } else {
            if (fingerprintAvailable) {
                binding!!.tvTouchId.text = getString(R.string.use_security_key)
                binding!!.codeInputView.visibility = View.GONE
                binding!!.llInvalidHint.visibility = View.GONE
                binding!!.ivTouch.visibility = View.VISIBLE
                showBiometricPrompt()
            } else {
                binding!!.llInvalidHint.visibility = View.VISIBLE
                binding!!.tvWrongAlert.post { showFingerprintNotSet() }
                showNoticeOnExit = true
            }
        }
    }

    private fun showFingerprintNotSet() {
        binding!!.tvWrongAlert.text = getString(R.string.use_fingerprint_not_set)
    }

    /**
     * Calls super.finish() directly, so the override that resets isActivityAlive is skipped and
     * onDestroy resets it instead. Passing 0, 0 removes the transition animation.
     */
    private fun onCloseClick(view: View) {
        super.finish()
        overridePendingTransition(0, 0)
    }

    private fun onBackClick(view: View) {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Resets the field and any lockout, then, if a network is available, opens the reset dialog in
     * verify-code-only mode with email lookup. Phone and email are filled in only when an access
     * token exists.
     */
    private fun onForgotKeyClick(view: View) {
        binding!!.codeInputView.setText(null)
        binding!!.codeInputView.setErrorState(false)
        binding!!.llInvalidHint.visibility = View.GONE
        lockoutTimer?.cancel()
        lockoutTimer = null
        binding!!.codeInputView.isEnabled = true
        if (isCheckNetworkToast()) {
            val req = UserReq()
            req.findUserType = LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode
            LoginUserHelper.instance.let {
                if (it.hasAccessToken()) {
                    req.cellphone = it.cellphone
                    req.email = it.email
                    req.isForgetSecurityKey = true
                }
            }
            authHelper.show(
                ResetPwdTypeEnum.ONLY_VERIFY_CODE,
                req,
                true,
                captchaAuthType = CaptchaAuthTypeEnum.AUTH_FORGOT_SECURITY_KEY
            )
        }
    }

    private fun onFingerprintRetryClick(view: View) {
        showBiometricPrompt()
    }

    private fun dismissPopup(popup: PopupDialog) {
        popup.dismiss()
    }

    /**
     * Runs from a delayed post, so it returns if the activity has already been destroyed or is
     * finishing.
     */
    private fun finishAfterDenied() {
        if (isDestroy || isFinishing) return
        EventTracker.logCode(ActionEvent.EventCode.CODE_VOTE_DETAIL_FRESH, voteId)
        finish()
    }

    /**
     * Runs from a delayed post and returns if the activity is gone. Otherwise it shows the
     * already-verified popup and finishes from the popup's callback.
     */
    private fun finishWithDialog() {
        if (isDestroy || isFinishing) return
        ChatVerifyUtils.showPopup(this, window.decorView) {
            EventTracker.logCode(ActionEvent.EventCode.CODE_VOTE_SHOW_ALREADY_VERIFIED, voteId)
            finish()
        }
    }

    /**
     * The background is the bitmap captured by launchVote, which is null after a plain launch,
     * blurred over the root frame. Title, padding, close button and logo size depend on openLock.
     */
    private fun initView() {
        val bitmap = SecurityKeyLauncher.backgroundBitmap
        ImageLoader.loadImage(this, bitmap, binding!!.ivBg)
        binding!!.blurView.setupWith(binding!!.rootFrame)
            .setBlurRadius(25f)

        val logoParams = binding!!.ivLogo.layoutParams as LinearLayout.LayoutParams

        if (openLock) {
            binding!!.tvTitle.text = getString(R.string.me_setting_privacy_security_key_lock)
            binding!!.tvTitle.setPaddingTop(resources.getDimensionPixelOffset(R.dimen.PX_45))
            binding!!.flClose.visibility = View.GONE
            logoParams.width = resources.getDimensionPixelOffset(R.dimen.PX_120)
            logoParams.height = resources.getDimensionPixelOffset(R.dimen.PX_120)
            binding!!.ivLogo.setImageResource(R.drawable.login_logo)
        } else {
            binding!!.tvTitle.setPaddingTop(0)
            binding!!.tvTitle.text = getString(R.string.me_setting_privacy_security_key_hint_upper)
            binding!!.flClose.visibility = View.VISIBLE
            binding!!.tvTouchId.visibility = View.GONE
            logoParams.width = resources.getDimensionPixelOffset(R.dimen.PX_508)
            logoParams.height = resources.getDimensionPixelOffset(R.dimen.PX_280)
            binding!!.ivLogo.setImageResource(R.drawable.ic_security_key_first)
        }
        binding!!.ivLogo.layoutParams = logoParams
        binding!!.codeInputView.setInputType(InputType.TYPE_CLASS_NUMBER)
    }

    private fun setListener() {
        binding!!.tvTouchId.setOnClickListener { onSwitchUnlockMethodClick(it) }
        binding!!.flClose.setOnClickListener { onCloseClick(it) }
        binding!!.ivClose.setOnClickListener { onBackClick(it) }

        // When the keyboard opens, a spacer sized to the keyboard height is shown. After 200 ms
        // the content scrolls by its measured height minus the keyboard height; for example 1800 −
        // 800 scrolls by 1000 px, so the key field stays above the keyboard.
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int, visibleHeight: Int) {
                binding!!.viewBottomSoft.visibility = View.VISIBLE
                binding!!.viewBottomSoft.layoutParams.height = height
                binding!!.viewBottomSoft.requestLayout()
                binding!!.viewBottomSoft.postDelayed({
                    val max = binding!!.nsvContent.measuredHeight
                    binding!!.nsvContent.scrollBy(0, max - height)
                }, 200)
            }

            override fun keyBoardHide(height: Int) {
                binding!!.viewBottomSoft.visibility = View.GONE
            }
        })

        binding!!.tvForgetSecurityKey.setOnClickListener { onForgotKeyClick(it) }
        binding!!.codeInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs on every edit, including the setText(null) calls that clear the field; the
            // empty text then fails the length check and returns. Verification starts once the
            // trimmed text reaches 6 characters.
            override fun afterTextChanged(s: Editable?) {
                val sStr = s.toString().trim()
                if (sStr.length < 6) {
                    return
                }
                verifyEnteredKey(sStr)
            }
        })
        binding!!.ivTouch.setOnClickListener { onFingerprintRetryClick(it) }
    }

    /**
     * Skipped if the activity is finishing, because this runs from a 300 ms post in
     * configureUnlockMode.
     */
    private fun focusInputAndShowKeyboard() {
        if (isFinishing) return
        binding!!.codeInputView.requestFocus()
        SoftKeyBoardListener.showSoftKeyBoard(binding!!.codeInputView)
    }

    /**
     * Called 500 ms after a wrong local key, so the wrong input stays visible briefly. It returns
     * if the activity is already gone.
     */
    private fun clearInputText() {
        if (isDestroy || isFinishing) return
        binding!!.codeInputView.setText(null)
    }

    /**
     * Uses the request stored by launchVote and does nothing when offline or when no request is
     * stored. The password is null on the biometric path, and the token is attached only when it
     * is non-empty. Toasts are turned off so that handleVoteError alone reports errors.
     */
    private fun submitVoteCreate(
        password: String? = null,
        biometricRecognitionToken: String? = null
    ) {
        val req = SecurityKeyLauncher.voteRequest
        if (isCheckNetworkToast() && req != null) {
            req.securityKey = password
            if (biometricRecognitionToken != null && biometricRecognitionToken.isNotEmpty()) {
                req.biometricRecognitionToken = biometricRecognitionToken
                req.biometricRecognitionType = BiometricRecognitionTypeEnum.FINGER_PRINT.typeCode
            }
            // With no quoted messages, no request is sent: a recall event is logged and the screen
            // closes.
            if (req.quotedMsgIds.isNullOrEmpty()) {
                EventTracker.logCode(ActionEvent.EventCode.CODE_VOTE_MSG_RECALL)
                finish()
                return
            }
            showLoadingDialogDefaults()
            ApiManager.INSTANCE.voteCreate(req, object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(t: JSONObjectRespBean) {
                    handleVoteSuccess(t)
                }

                override fun onFailed(e: Throwable) {
                    handleVoteError(e)
                }
            }.apply { mIsShowToastMsg = false } as ApiCallback<JSONObjectRespBean?>, this)
        }
    }

    /**
     * Same as submitVoteCreate except that it sets dataId to voteId, skips the quoted-message
     * check and calls lannoRix. Both share the same success and error handlers.
     */
    private fun submitLannoRix(
        password: String? = null,
        biometricRecognitionToken: String? = null
    ) {
        val req = SecurityKeyLauncher.voteRequest
        if (isCheckNetworkToast() && req != null) {
            req.securityKey = password
            if (biometricRecognitionToken != null && biometricRecognitionToken.isNotEmpty()) {
                req.biometricRecognitionToken = biometricRecognitionToken
                req.biometricRecognitionType = BiometricRecognitionTypeEnum.FINGER_PRINT.typeCode
            }
            req.dataId = voteId
            showLoadingDialogDefaults()
            ApiManager.INSTANCE.lannoRix(req, object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(t: JSONObjectRespBean) {
                    handleVoteSuccess(t)
                }

                override fun onFailed(e: Throwable) {
                    handleVoteError(e)
                }
            }.apply { mIsShowToastMsg = false } as ApiCallback<JSONObjectRespBean?>, this)
        }
    }

    /**
     * Reused by the permission-none event. Keeping one instance lets isShowing stop the popup from
     * being stacked twice.
     */
    private var popup: PopupDialog? = null
    /**
     * A new popup is made on each call. It can be closed only with its confirm button.
     */
    private fun showTryAgainLaterPopup() {
        val pop = PopupDialog(this, window.decorView)
        pop.show(
            content = getString(R.string.security_try_again_later),
            confirmBtn = getString(R.string.common_okay),
            cancelBtn = null,
            isCancelTouch = false,
            onConfirm = { dismissPopup(pop) }
        )
    }

    /**
     * The LongRef is shared with LockoutTimer, which rewrites it on each tick. For example, 90
     * gives a 90 000 ms timer ticking every second, and the alert first shows the formatted 90 s.
     */
    private fun startLockoutCountdown(releaseAfterSeconds: Int) {
        val remainingSeconds = Ref.LongRef()
        val totalSeconds = releaseAfterSeconds.toLong()
        remainingSeconds.element = totalSeconds
        binding!!.tvWrongAlert.text = getString(
            R.string.security_too_many_attempts,
            TimeFormatUtil.formatCountdown(remainingSeconds.element)
        )
        binding!!.codeInputView.setErrorState(true)
        lockoutTimer = LockoutTimer(remainingSeconds, this, totalSeconds * 1000L).also { it.start() }
    }

    /**
     * The error code comes from the cause's message parsed as JSON. If there is no cause or
     * message, only the loading dialog is dismissed and the hint hidden. The checks go in order:
     * edited, recalled, permission denied, already verified, rate-limited, and then a generic
     * failure message.
     */
    private fun handleVoteError(e: Throwable) {
        dismissLoadingDialog()
        binding!!.llInvalidHint.visibility = View.GONE
        e.cause?.message?.let { msg ->
            val checkDataVal = checkValue(JSONObject(msg), "code", Int::class.java)
            if (checkDataVal != null && checkDataVal == WSRespTypeEnum.MSG_EDIT.typeCode) {
                EventTracker.logCode(ActionEvent.EventCode.CODE_FRESH_MSG_IS_EDIT)
                finish()
                return
            }

            if (checkDataVal != null && checkDataVal == WSRespTypeEnum.MSG_RECALL.typeCode) {
                showToast(R.string.chatc_ask_for_verification_message_hasbeen_recalled)
                EventTracker.logCode(ActionEvent.EventCode.CODE_FRESH_MSG_IS_RECALL)
                finish()
                return
            }

            if (checkDataVal != null && checkDataVal == WSRespTypeEnum.VOTE_PERMISSION_DENIED.typeCode) {
                // The keyboard is hidden first, and the finish waits 300 ms so the keyboard can
                // close before the screen does.
                SoftKeyBoardListener.hideSoftKeyboard(this, binding!!.codeInputView)
                binding!!.codeInputView.postDelayed({
                    finishAfterDenied()
                }, 300)
                return
            }
            if (checkDataVal != null && checkDataVal == WSRespTypeEnum.VOTE_ALREADY_VERIFIED.typeCode) {
                SoftKeyBoardListener.hideSoftKeyboard(this, binding!!.codeInputView)
                binding!!.codeInputView.postDelayed({
                    finishWithDialog()
                }, 300)
                return
            }

            // Shows the popup and an alert. A countdown starts only when the ApiException data
            // holds releaseAfterSeconds ≥ 0; a missing value becomes -1 and skips it.
            if (checkDataVal != null && checkDataVal == WSRespTypeEnum.TRY_MANY_REQUESTS.typeCode) {
                showTryAgainLaterPopup()
                binding!!.llInvalidHint.visibility = View.VISIBLE
                binding!!.tvWrongAlert.text = getString(R.string.common_tip_load_failed)
                if (e is ApiException) {
                    val releaseAfterSeconds = e.data?.let {
                        checkValue(it, "releaseAfterSeconds", Int::class.java)
                    } ?: -1
                    if (releaseAfterSeconds >= 0) {
                        startLockoutCountdown(releaseAfterSeconds)
                    }
                }
                return
            }
            binding!!.llInvalidHint.visibility = View.VISIBLE
            binding!!.codeInputView.setText(null)
            // Falls back to the generic load-failed text when the server gives no message.
            val failedMsg = getFailedMsg(e)
            if (failedMsg.isNullOrEmpty())
                binding!!.tvWrongAlert.text = getString(R.string.common_tip_load_failed)
            else
                binding!!.tvWrongAlert.text = failedMsg
        }
    }

    /**
     * Saves the returned verify data before closing so that the caller can read it after this
     * screen finishes.
     */
    private fun handleVoteSuccess(t: JSONObjectRespBean) {
        binding!!.llInvalidHint.visibility = View.GONE
        ChatVerifyUtils.saveVerifyData(t.data)
        dismissLoadingDialog()
        EventTracker.logCode(ActionEvent.EventCode.CODE_VERIFY_MESSAGE_SUCCESS)
        finish()
    }

    /**
     * Delivered on the main thread by EventBus. The two finish events wait 200 ms, and the
     * force-lock event finishes at once with a fade and skips the finish override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionEvent(event: ActionEvent) {
        when (event.eventType) {
            ActionEvent.EventCode.CODE_FINISH_INPUTSECURITYKEY_ACT -> {
                binding!!.llRoot.postDelayed({ finish() }, 200)
            }

            ActionEvent.EventCode.GLOBAL_TANKA_LOCK -> {
                binding!!.llRoot.postDelayed({ finish() }, 200)
            }

            ActionEvent.EventCode.CODE_FINISH_FORCE_LOCK -> {
                super.finish()
                overridePendingTransition(R.anim.in_alpha, R.anim.out_alpha)
            }

            ActionEvent.EventCode.CODE_VOTE_PERMISSION_NONE -> {
                // Reacts only when the event's info matches this screen's voteId.
                if (voteId == event.info) {
                    SoftKeyBoardListener.hideSoftKeyboard(this, binding!!.codeInputView)
                    if (popup == null) {
                        popup = PopupDialog(this, binding!!.llRoot)
                    }
                    if (popup?.isShowing() == true) {
                        return
                    }
                    popup?.show(
                        title = null,
                        content = getString(R.string.vote_permission_none),
                        confirmBtn = getString(R.string.common_btn_ok),
                        cancelBtn = null,
                        isCancelTouch = false,
                        onConfirm = { finish() }
                    )
                }
            }
        }
    }

    /**
     * The extras must be read before initView and configureUnlockMode, because both branch on
     * openLock, and configureUnlockMode also uses isVerify.
     */
    override fun afterCreate() {
        securityType = intent.getIntExtra("EXTRAS_SECURITY_TYPE", 0)
        voteId = intent.getStringExtra("EXTRAS_VOTE_ID")
        openLock = intent.getBooleanExtra("M_IS_OPENLOCK", true)
        isVerify = intent.getBooleanExtra("M_IS_VERIFY", false)
        initView()
        setListener()
        configureUnlockMode()
        setContentViewPadding()
    }

    /**
     * Clears the launcher's alive flag on every normal finish.
     */
    override fun finish() {
        super.finish()
        SecurityKeyLauncher.isActivityAlive = false
    }

    /**
     * Returns a view only when the touch bar is shown. Its height is the full-screen top bar
     * height and its colour is the status bar colour.
     */
    override fun getFullScreenTopBarView(): View? {
        if (!isShowTouchBar()) {
            return null
        }
        val topBarView = View(this)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            GlobalStatusHelper.INSTANCE.getFullScreenTopBarH(this)
        )
        topBarView.layoutParams = layoutParams
        topBarView.setBackgroundColor(getShowStatusBarColor())
        return topBarView
    }

    override fun getNavBarColorRes(): Int {
        return navBarColor
    }

    override fun getStatusBarColor(): Int {
        return super<FullScreenBar>.getStatusBarColor()
    }

    override fun hideNavigationBar(activity: Activity) {
        super<FullScreenBar>.hideNavigationBar(activity)
    }

    override fun initBinding() {
        setBinding(InputSecurityKeyBinding.inflate(layoutInflater))
    }

    /**
     * Back is ignored while the screen is acting as a lock, so the user cannot leave without
     * verifying.
     */
    override fun onBackPressed() {
       if (openLock){
         return
       }
        super.onBackPressed()
    }

    /**
     * The alive flag is set before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        SecurityKeyLauncher.isActivityAlive = true
        super.onCreate(savedInstanceState)
    }

    /**
     * Clears the launcher's static bitmap and request so they are not kept after this screen is
     * gone. It also cancels the lockout timer and any biometric prompt.
     */
    override fun onDestroy() {
        super.onDestroy()
        lockoutTimer?.cancel()
        SecurityKeyLauncher.isActivityAlive = false
        SecurityKeyLauncher.backgroundBitmap = null
        SecurityKeyLauncher.voteRequest = null
        BiometricHelper.cancel()

        if (showNoticeOnExit) {
            val intent = Intent(this, DialogActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * Pads the bottom by the navigation bar height when that bar is shown, and by 0 otherwise.
     */
    override fun onResume() {
        super.onResume()
        val navBarHeight = if (GlobalStatusHelper.INSTANCE.isShowNavBar) {
            NavBarHelper.getNavBarHeight(this)
        } else {
            0
        }
        binding!!.llRoot?.setPaddingBottom(navBarHeight)
    }

    private var navBarColor = R.color.colorPrimary
    /**
     * Without the touch bar, the root is padded by the status bar height so content starts below
     * it.
     */
    override fun setContentViewPadding() {
        if (isShowTouchBar()) {
            binding!!.llRoot.setPaddingTop(0)
        } else {
            binding!!.llRoot.setPaddingTop(GlobalStatusHelper.INSTANCE.getStatusBarH(this))
        }
        setNavBarColor(this, R.color.white)
    }

    override fun setNavBarColorRes(colorRes: Int) {
        this.navBarColor = colorRes
    }

    override fun setStatusBarColor(color: Int) {
        super<FullScreenBar>.setStatusBarColor(color)
    }

    /**
     * Calls the launcher's callback with true and the encoded key. The key is null on the
     * biometric path.
     */
    private fun completeVerification(textPwd: String? = null) {
        EventTracker.logCode(ActionEvent.EventCode.CODE_SCHEMA_EXT_URI, App.sPendingScheme)
        SecurityKeyLauncher.resultCallback.invoke(true, textPwd)
        finish()
    }

    /**
     * Fingerprint comes first only when it is available and the screen is a lock or launched for
     * verification. Otherwise the key field shows and the keyboard opens after 300 ms. The switch
     * label stays visible only when the device supports biometrics and openLock is true.
     */
    private fun configureUnlockMode() {
        binding!!.codeInputView.clearFocus()
        binding!!.ivTouch.requestFocus()
        val isSupportBiometric = BiometricPromptManager.isSupportBiometric(this)
        fingerprintAvailable = SharedPreferUtil.getString(this, "BIOMETRIC_RECOGNITION_TOKEN").isNotEmpty()
                && DBManager.getSetting("me_setting_tanka_bind_face_finger").isNotEmpty()
                && isSupportBiometric
        if (fingerprintAvailable && (openLock || isVerify)) {
            binding!!.codeInputView.visibility = View.GONE
            binding!!.llInvalidHint.visibility = View.GONE
            binding!!.ivTouch.visibility = View.VISIBLE
            binding!!.tvTouchId.text = getString(R.string.use_security_key)
            binding!!.tvTouchId.visibility = View.VISIBLE
            showBiometricPrompt()
        } else {
            if (isSupportBiometric && openLock) {
                binding!!.tvTouchId.visibility = View.VISIBLE
            } else {
                binding!!.tvTouchId.visibility = View.GONE
            }
            binding!!.codeInputView.visibility = View.VISIBLE
            binding!!.ivTouch.visibility = View.GONE
            binding!!.llRoot.postDelayed({ focusInputAndShowKeyboard() }, 300)
        }
    }


    /**
     * Sends the encoded key for a server check. On success the chat is marked verified and the
     * encoded key is returned to the caller.
     */
    private fun verifySecurityKeyRemotely(textPwd: String) {
        if (!isCheckNetworkToast()) {
            return
        }
        showLoadingDialogDefaults()
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["securityKey"] = textPwd.encodePassword()
        ApiManager.INSTANCE.checkSecurity(
            params,
            object : ApiCallback<JSONObjectRespBean>() {
                override fun onSuccess(t: JSONObjectRespBean) {
                    dismissLoadingDialog()
                    binding!!.llInvalidHint.visibility = View.GONE
                    ChatLockUtil.setVerified(true)
                    completeVerification(textPwd.encodePassword())
                }

                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()
                    val i = getErrorCode(e)
                    // On a rate limit with an ApiException the input is left untouched, so the
                    // countdown owns the field. A rate limit without an ApiException just clears
                    // the input.
                    if (i == WSRespTypeEnum.TRY_MANY_REQUESTS.typeCode) {
                        showTryAgainLaterPopup()
                        binding!!.llInvalidHint.visibility = View.VISIBLE
                        binding!!.tvWrongAlert.text = getString(R.string.common_tip_load_failed)
                        if (e is ApiException) {
                            val releaseAfterSeconds = e.data?.let {
                                checkValue(it, "releaseAfterSeconds", Int::class.java)
                            } ?: -1
                            if (releaseAfterSeconds >= 0) {
                                startLockoutCountdown(releaseAfterSeconds)
                            }
                            return
                        }
                        binding!!.codeInputView.setText(null)
                        return
                    }
                    binding!!.llInvalidHint.visibility = View.VISIBLE
                    binding!!.codeInputView.setText(null)
                    val failedMsg = getFailedMsg(e)
                    if (failedMsg.isNullOrEmpty())
                        binding!!.tvWrongAlert.text = getString(R.string.common_tip_load_failed)
                    else
                        binding!!.tvWrongAlert.text = failedMsg
                }
            }.apply { mIsShowToastMsg = false }, this
        )
    }

    /**
     * Tries each path in order: reply, then vote, then the IS_CHECK_BY_NET extra, then a remote
     * check when the local salt or hash is missing, and finally a local comparison of hash(encoded
     * key + salt) with the stored value.
     */
    private fun verifyEnteredKey(textPwd: String) {
        if (securityType == VerifyTypeEnum.VERIFY_REPLY.typeCode) {
            submitVoteCreate(textPwd.encodePassword())
            return
        }
        if (securityType == VerifyTypeEnum.VERIFY_VOTE.typeCode) {
            submitLannoRix(textPwd.encodePassword())
            return
        }

        if (intent.getBooleanExtra("IS_CHECK_BY_NET", false)) {
            verifySecurityKeyRemotely(textPwd)
            return
        }

        val salt = SharedPreferUtil.getString(this, "salt")
        val encryptedPassword = SharedPreferUtil.getString(this, "encryptedSecurityKey")

        if (salt.isEmpty() || encryptedPassword.isEmpty()) {
            verifySecurityKeyRemotely(textPwd)
            Logger.log(logTag, "gotoWhere: salt or encryptedSecurityKey is empty")
            return
        }
        val hashedPwd: String = CryptoUtil.hash(textPwd.encodePassword() + salt)

        if (hashedPwd == encryptedPassword) { //密码正确
            binding!!.llInvalidHint.visibility = View.GONE
            ChatLockUtil.setVerified(true)
            completeVerification(textPwd.encodePassword())
        } else {
            binding!!.llInvalidHint.visibility = View.VISIBLE
            ApiRequestUtil.getMyUserInfo()
            binding!!.codeInputView.postDelayed({ clearInputText() }, 500)
        }
        dismissLoadingDialog()
    }

    /**
     * Process-wide state passed to the activity outside the Intent. Only one screen's state is
     * held at a time, so each launch call overwrites the last.
     */
    object SecurityKeyLauncher {
        var isActivityAlive: Boolean = false
        var isOpenLockFlag: Boolean = false
            private set
        var backgroundBitmap: Bitmap? = null
        var voteRequest: VoteCreateReq? = null
        var resultCallback: (Boolean, String?) -> Unit = { _, _ -> }
            private set

        /**
         * Does not start the screen when SendInActivity has pending content, unless the caller is
         * SendInSelectChatsActivity. No vote request is set, so securityType stays 0 and a correct
         * key or fingerprint calls block.
         */
        fun launch(
            context: Context,
            isOpenLock: Boolean = false,
            isDisabledTouch: Boolean = false,
            isNetCheckSecurityKey: Boolean = false,
            block: (Boolean, String?) -> Unit = { _, _ -> }
        ) {
            val cSizeStr = SendInActivity.getPendingContent()
            if (!cSizeStr.isNullOrEmpty() && cSizeStr.isNotEmpty() && context !is SendInSelectChatsActivity) {
                return
            }
            val intent = Intent(context, InputSecurityKeyActivity::class.java)
            this.resultCallback = block
            this.isOpenLockFlag = isOpenLock
            intent.putExtra("M_IS_OPENLOCK", isOpenLock)
            intent.putExtra("extras_is_disabled_touch", isDisabledTouch)
            intent.putExtra("IS_CHECK_BY_NET", isNetCheckSecurityKey)
            context.startActivity(intent)
        }

        /**
         * The context is cast to BaseActivity, which it must be. A bitmap of the caller's window
         * becomes the blurred background. taskType is null when sessionType is 0 or null; for
         * example 2 passes through as 2. M_IS_VERIFY is always true, so fingerprint may open
         * first.
         */
        fun launchVote(
            context: Context,
            selectedMessages: List<String>? = null,
            inputContent: String,
            sessionId: String? = null,
            sessionType: Int? = null,
            securityType: Int,
            verifyType: Int? = null,
            isOpenLock: Boolean = false,
            voteId: String? = null,
            verifyCode: Int = VerifyCodeEnum.AGREE.code
        ) {
            val intent = Intent(context, InputSecurityKeyActivity::class.java)
            val activity = context as BaseActivity
            backgroundBitmap = activity.window.decorView.getBitmap()
            val info = VoteCreateInfo(content = inputContent)
            voteRequest = VoteCreateReq(
                taskType = if (sessionType == null || sessionType != 0) sessionType else null,
                targetId = sessionId,
                info = info,
                verifyType = verifyType,
                quotedMsgIds = selectedMessages,
                verifyCode = verifyCode
            )

            this.isOpenLockFlag = isOpenLock

            intent.putExtra("EXTRAS_SECURITY_TYPE", securityType)
            intent.putExtra("EXTRAS_VOTE_ID", voteId)
            intent.putExtra("M_IS_OPENLOCK", isOpenLock)
            intent.putExtra("M_IS_VERIFY", true)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }
}
