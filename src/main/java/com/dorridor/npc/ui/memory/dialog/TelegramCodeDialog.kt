/*
 * Collects a verification code for a channel login. showDialog stores the request map, sets the
 * title, starts observing the countdown LiveData and shows the sheet. Confirm sends the trimmed
 * code to ChannelAuthManager.verifyCode, with three outcomes: success records the auth time,
 * tracks an event and closes every dialog; the TELEGRAM_AUTH_MFA error code hands the same code to
 * TwoStepPasswordDialog; any other failure shows an invalid-code toast. Dismissing removes the
 * observer and clears the request map, so resend does nothing until showDialog runs again.
 */
package com.dorridor.npc.ui.memory.dialog

import android.view.View
import androidx.lifecycle.Observer
import app.binding.AuthCodeDialogBinding
import com.dorridor.npc.R
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiException
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent
import com.dorridor.npc.enums.WSRespTypeEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.ui.thirdparty.ChannelAuthManager
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

class TelegramCodeDialog(val activity: BaseActivity) : BaseBottomSheetDialog(),
    IBinding<AuthCodeDialogBinding> {

    override var binding: AuthCodeDialogBinding? = null
    private var requestParams: Map<String, Any>? = null
    private var channelType = ChannelTypeEnum.TELEGRAM

    init {
        initBinding()
        mBottomSheetDialog = BottomSheetDialog2(activity, binding!!.getRoot())
        initListener()
    }

    /**
     * Kept in a field so that initObserver and removeObserver pass the same instance. The emitted
     * value is ignored, and each change only refreshes the resend button.
     */
    private val mWatcher = Observer<Int> {
        GlobalStatusHelper.INSTANCE.setResendTGBtn(activity, binding!!.tvResendCode)
    }

    private fun initListener() {
        binding!!.toolBar.setOnClickBack(::onCloseClick)
        binding!!.tvContinue.setOnClickListener(::onConfirmClick)
        binding!!.tvResendCode.setOnClickListener(::onAuthorizeClick)
        // Moves the code title up to PX_30 top padding while the keyboard is open and back down to
        // PX_156 when it closes.
        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int, visibleHeight: Int) {
                binding!!.tvCodeTitle.setPaddingTop(activity.resources.getDimensionPixelOffset(R.dimen.PX_30))
            }

            override fun keyBoardHide(height: Int) {
                binding!!.tvCodeTitle.setPaddingTop(activity.resources.getDimensionPixelOffset(R.dimen.PX_156))
            }

        })
        // Pairs with initObserver in showDialog, so each show/dismiss cycle adds and removes one
        // observation.
        mBottomSheetDialog.setOnDismissListener {
            removeObserver()
            requestParams = null
        }
    }

    private fun onCloseClick(view: View) {
        mBottomSheetDialog.dismiss()
    }

    private fun onConfirmClick(view: View) {
        if (ClickGuard.isFastClick()) return
        submitCode()
    }

    private fun onAuthorizeClick(view: View) {
        if (ClickGuard.isFastClick()) return
        // Resend needs the map given to showDialog, so after a dismiss it returns silently.
        val params = requestParams ?: return
        ChannelAuthManager.resendCode(activity, channelType, params) { isPass ->
            if (isPass) {
                // This reads requestParams again instead of params, so phone is null if the map
                // has been cleared or its phoneNumber entry is not a String.
                val phone = requestParams?.get("phoneNumber") as? String
                GlobalStatusHelper.INSTANCE.resetTGCountdown(phone)
            }
        }
    }

    fun setChannelView(channelTypeEnum: ChannelTypeEnum) {
        channelType = channelTypeEnum
        binding!!.tvTitle.text =
            activity.getString(R.string.memory_connect_tanka_to_, activity.getString(channelTypeEnum.nameStr))
        when (channelTypeEnum) {
            ChannelTypeEnum.TELEGRAM -> binding!!.ivTitle.setImageResource(R.drawable.icon_connect_tanka_to_telegram)
            else -> {}
        }
    }

    /**
     * The request map is stored before showing so that resend works as soon as the sheet is
     * visible. The observer is tied to the activity's lifecycle.
     */
    fun showDialog(channelTypeEnum: ChannelTypeEnum, req: Map<String, Any>) {
        requestParams = req
        setChannelView(channelTypeEnum)
        initObserver()
        mBottomSheetDialog.show()
        binding!!.etCode.requestFocus()
    }

    override fun initObserver() {
        GlobalStatusHelper.INSTANCE.tgCaptchaCodeCountdownLiveData.observe(activity, mWatcher)
    }

    override fun initBinding() {
        binding = AuthCodeDialogBinding.inflate(activity.layoutInflater)
    }

    override fun removeObserver() {
        GlobalStatusHelper.INSTANCE.tgCaptchaCodeCountdownLiveData.removeObserver(mWatcher)
    }

    private fun submitCode() {
        // Null when the field has no text. Surrounding spaces are removed, so " 12345 " is sent as
        // "12345".
        val code = binding!!.etCode.text?.trim()?.toString()
        ChannelAuthManager.verifyCode(activity, channelType.appName, code) { success, throwable ->
            if (success) {
                GlobalStatusHelper.INSTANCE.updateAuthTime(channelType.type)
                EventTracker.track(ActionEvent.EventCode.CODE_MEMORY_CONNECT_REFRESH)
                activity.cancelAllDialog()
            } else {
                if (throwable is ApiException) {
                    // Only this code switches to the password step. Every other failure,
                    // ApiException or not, falls through to the toast.
                    if (throwable.code == WSRespTypeEnum.TELEGRAM_AUTH_MFA.typeCode) {
                        TwoStepPasswordDialog(activity).showWithAuthCode(channelType, code)
                        // Leaves the callback so the invalid-code toast is not shown on top of the
                        // password dialog.
                        return@verifyCode
                    }
                }
                activity.getString(R.string.common_invalid_code).showToast()
            }
        }
    }
}
