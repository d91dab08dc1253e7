/*
 * A bottom-sheet dialog that deletes the signed-in account after an emailed code check. show()
 * clears the form, attaches one observer to the shared email countdown, requests a code at once
 * and opens the sheet. The send button asks for a new code, and the Delete button posts the typed
 * code. A successful delete closes the sheet and logs the user out. Delete stays disabled until
 * the trimmed code is non-empty.
 */
package com.dorridor.npc.ui.miro.settings

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.MiroSendCodeData
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.ClickGuard
import app.log.Logger
import com.dorridor.npc.core.SharedPreferUtil
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.logout
import com.dorridor.npc.extension.setOnKeyboardListener
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.showToastFailed
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import app.base.BottomDialogBinding
import app.base.ChatCallback
import app.binding.DeleteAccountDoneBinding

class DeleteAccountDialog(private val activity: BaseActivity) : BaseBottomSheetDialog(), BottomDialogBinding<DeleteAccountDoneBinding>,
    ChatCallback {
    /**
     * Every method dereferences this with !!, so it must already be set when init reaches
     * initListener.
     */
    override var binding: DeleteAccountDoneBinding?=null

    /**
     * Kept as one field so show() can remove this same instance before observing again; a fresh
     * lambda each time could not be removed.
     */
    private val emailCountdownObserver = Observer<Int> { sec -> onEmailCountdownChanged(sec) }

    init {
        mBottomSheetDialog = initBottomDialog(activity)
        initView()
        initListener()
    }

    /**
     * The countdown value is ignored; GlobalStatusHelper sets the resend button's state from its
     * own data.
     */
    private fun onEmailCountdownChanged(sec: Int?) {
        GlobalStatusHelper.INSTANCE.setResendEmailBtn(activity, binding!!.tvSendEmail)
    }
    private fun showCodeKeyboard() {
        // This runs from a delayed post in show(), so the sheet may already be closed or the
        // activity finishing by then.
        if (!mBottomSheetDialog.isShowing || activity.isFinishing) {
            return
        }
        binding!!.etCode.requestFocus()
        // Moves the cursor to the end of any text already typed.
        binding!!.etCode.setSelection(binding!!.etCode.text.toString().length)
        SoftKeyBoardListener.showSoftKeyBoard(binding!!.etCode)

    }

    private fun initListener() {
        binding!!.toolBar.showRightCloseImg {
            mBottomSheetDialog.dismiss()
        }
        binding!!.tvSendEmail.setOnClickListener {
            // Taps that ClickGuard reports as too fast are dropped before any request is made.
            if (ClickGuard.isFastClick()) return@setOnClickListener
            sendEmailCode()
        }
        binding!!.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Trimmed, so input of spaces only keeps Delete disabled.
                val code = s.toString().trim()
                binding!!.tvDelete.isEnabled = code.isNotEmpty()
            }


        })
        binding!!.tvDelete.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            deleteAccount()
        }
        // Sizes the viewSoft spacer to the keyboard so the sheet content rises above it. With the
        // keyboard shown at 800 px the spacer is 800; when hidden, or if the height is 0, it falls
        // back to R.dimen.PX_10.
        activity.window.setOnKeyboardListener { visible, height ->
            val mParam = binding!!.viewSoft.layoutParams
                val keyboardHeight = if (!visible) 0 else height
                mParam.height = if (keyboardHeight != 0) keyboardHeight else activity.resources.getDimensionPixelSize(R.dimen.PX_10)
                binding!!.viewSoft.layoutParams = mParam
        }
    }


    private fun initView() {
    }

    private fun deleteAccount() {
        if (!isCheckNetworkToast()) return
        val map = mutableMapOf<String, Any?>()
        // Trimmed the same way as the enable check, so the code sent matches what enabled the
        // button.
        map["code"] = binding!!.etCode.text.toString().trim()

        showLoadingDialog()
        // The loading dialog is dismissed in both callbacks. On success the sheet is dismissed
        // before logout() runs.
        ApiManager.INSTANCE.miroDeleteAccount(map, object : ApiCallback<BaseBean>() {
            override fun onSuccess(data: BaseBean) {
                dismissLoadingDialog()
                showToast("Account has been deleted", R.drawable.icon_toast_success)
                mBottomSheetDialog.dismiss()
                logout(scene = "Delete account")
            }

            override fun onFailed(e: Throwable) {
                showToastFailed(e)
                dismissLoadingDialog()
            }
        },activity)
    }

    private fun sendEmailCode() {
        // When sending isn't allowed, it returns before the loading dialog or button text change.
        if (!GlobalStatusHelper.INSTANCE.isCanSendEmailCode()) return
        activity.showLoadingDialog()
        // Shows the sending text while the request runs; both callbacks set the button back to the
        // resend text.
        binding!!.tvSendEmail.setText(R.string.toast_sending)

        val map = mutableMapOf<String, Any>()
        map["email"] = AccountManager.getInstance().email
        map["type"] = "delete_account"
        ApiManager.INSTANCE.miroSendCode(map, object : ApiCallback<BaseDataBean<MiroSendCodeData>>() {
            override fun onSuccess(data: BaseDataBean<MiroSendCodeData>) {
                activity.dismissLoadingDialog()
                GlobalStatusHelper.INSTANCE.isEmailSending = false
                Logger.d("GlobalStatusHelper", "sendEmailCode save time")
                // Saves the send time under CODE_SEND_TIME and then restarts the shared countdown
                // for this email, which in turn drives emailCountdownObserver.
                SharedPreferUtil.putLong(App.getContext(), "CODE_SEND_TIME", System.currentTimeMillis())
                GlobalStatusHelper.INSTANCE.resetEmailCountdown(AccountManager.getInstance().email)
                binding!!.tvSendEmail.setText(R.string.common_btn_resend)
                showToast(activity.getString(R.string.toast_sent_code_to_mobile))
            }

            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                binding!!.tvSendEmail.setText(R.string.common_btn_resend)
                showToastFailed(e)
            }
        },activity)
    }

    override fun initBinding() {
        binding = DeleteAccountDoneBinding.inflate(activity.layoutInflater)
    }

    fun show() {
        binding!!.tvEmail.text = AccountManager.getInstance().email
        binding!!.tvDelete.isEnabled = false
        binding!!.etCode.setText("")
        // Removing first means repeated show() calls leave one observer, tied to the activity's
        // lifecycle.
        GlobalStatusHelper.INSTANCE.emailCaptchaCodeCountdownLiveData.removeObserver(emailCountdownObserver)
        GlobalStatusHelper.INSTANCE.emailCaptchaCodeCountdownLiveData.observe(
            activity, emailCountdownObserver
        )
        //进来立刻发验证码
        sendEmailCode()

        mBottomSheetDialog.show()
        // Waits 300 ms after showing the sheet before focusing the field and raising the keyboard.
        binding!!.etCode.postDelayed({ showCodeKeyboard() }, 300)
    }


}
