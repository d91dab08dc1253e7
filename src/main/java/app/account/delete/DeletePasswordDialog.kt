/*
 * Shows a bottom sheet that asks for the current password before the account is deleted. show()
 * stores the callback, disables delete, focuses the field and requests the keyboard 300 ms later.
 * Typing enables delete; a tap sends the trimmed, encoded password to ApiManager.verifyPwd.
 * Success closes the sheet and calls the callback with true and the encoded password; failure
 * shows an error hint for three seconds. A keyboard listener grows a bottom spacer and scrolls the
 * content, and "forget password" opens a verification-code flow keyed by the account's email or
 * phone.
 */
package app.account.delete

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.CaptchaAuthTypeEnum
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.common.view.photoedit.utils.SoftKeyBoardListener
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.enums.LoginTypeEnum
import com.dorridor.npc.enums.ResetPwdTypeEnum
import com.dorridor.npc.extension.encodePassword
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.util.AccountManager
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2
import com.dorridor.npc.weight.toolbar.CommonDialogBar

import loading.showLoadingDialog
import app.resetpwd.ResetPwdDialog
import app.resetpwd.SetPwdDialog

/**
 * 删除账号时需要验证密码的对话框
 */
class DeletePasswordDialog(
    private val activity: BaseActivity
) : BaseBottomSheetDialog() {

    private lateinit var toolbar: CommonDialogBar

    private lateinit var scrollView: NestedScrollView

    private lateinit var forgetPasswordTv: TextView

    private lateinit var errorHintTv: TextView

    private lateinit var passwordEt: EditText

    /**
     * Spacer that takes the keyboard's height while it is shown, so the content can scroll above
     * it.
     */
    private lateinit var bottomSoftView: View

    private lateinit var togglePwdLayout: LinearLayout

    private lateinit var invalidHintLayout: LinearLayout

    private lateinit var pwdVisibleIcon: ImageView

    private lateinit var deleteTv: TextView

    /**
     * Assigned in show(); this class only ever calls it with true, from the verify success path.
     */
    private lateinit var callback: (success: Boolean, pwd: String?) -> Unit

    private val loadingDialog by lazy { SetPwdDialog(activity) }

    /**
     * Built on the first forget-password tap and reused after that.
     */
    private val verifyCodeManager by lazy { ResetPwdDialog(activity) }

    /**
     * init() must precede setListener(), which reads the inflated views and mBottomSheetDialog.
     */
    init {
        init()
        setListener()
    }

    /**
     * 验证密码
     */
    private fun verifyPassword() {
        // If the network check fails, no loading dialog is shown and no request is sent.
        if (!isCheckNetworkToast(true)) {
            return
        }
        activity.showLoadingDialog()
        val userReq = UserReq()
        userReq.operation = 2
        // Null or empty text becomes an empty string, and whitespace is trimmed before encoding,
        // so " abc " is sent as the encoding of "abc".
        userReq.password = passwordEt.text?.toString()?.trim()?.encodePassword() ?: ""
        ApiManager.INSTANCE.verifyPwd(userReq, object : ApiCallback<LoginResp?>() {
            override fun onSuccess(it: LoginResp?) {
                activity.dismissLoadingDialog()
                // The sheet is dismissed before the callback runs, and the callback receives the
                // encoded form, not the raw text.
                mBottomSheetDialog.dismiss()
                callback(true, passwordEt.text?.toString()?.trim()?.encodePassword() ?: "")
            }

            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                invalidHintLayout.visibility = View.VISIBLE
                // The hint is hidden again 3000 ms after each failure.
                invalidHintLayout.postDelayed({ hideInvalidHint() }, 3000)
                val tipStr = e.getFailedMsg()
                // Falls back to a generic load-failed message when the error gives a null or empty
                // text.
                if (tipStr.isNullOrEmpty()) {
                    errorHintTv.text = activity.getString(R.string.common_tip_load_failed)
                } else {
                    errorHintTv.text = tipStr
                }
            }
        }, activity)
    }

    private fun hideInvalidHint() {
        invalidHintLayout.visibility = View.GONE
    }

    private fun showKeyboard() {
        SoftKeyBoardListener.showSoftKeyBoard(passwordEt)
    }

    @SensorsDataInstrumented
    fun onPwdVisibleToggleClick(view: View) {
        // Routes a tap on the whole row through the icon's own listener, so both targets share one
        // toggle.
        pwdVisibleIcon.performClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 密码显示与隐藏
     */
    @SensorsDataInstrumented
    fun onPwdVisibilityClick(view: View) {
        // A masked field becomes plain and the icon shows visible; otherwise the field is masked
        // again, so each tap flips the state.
        if (passwordEt.transformationMethod is PasswordTransformationMethod) {
            passwordEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
            pwdVisibleIcon.setImageResource(R.drawable.pwd_visible)
        } else {
            passwordEt.transformationMethod = PasswordTransformationMethod.getInstance()
            pwdVisibleIcon.setImageResource(R.drawable.pwd_invisible)
        }
        passwordEt.hint = activity.getString(R.string.me_setting_reset_enter_password)
        val text: Editable? = passwordEt.text
        // Puts the cursor at the end of the text after the transformation is swapped; an empty
        // field gives position 0.
        passwordEt.setSelection(text?.length ?: 0)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun scrollForKeyboard(height: Int) {
        // Scrolls by the view's height minus the keyboard's, e.g. 1200 − 800 scrolls down 400 px.
        val max: Int = scrollView.measuredHeight - height
        scrollView.scrollBy(0, max)
    }

    @SensorsDataInstrumented
    fun onCloseClick(view: View) {
        mBottomSheetDialog.cancel()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onDeleteClick(view: View) {
        // Checks the untrimmed text, so a field of only spaces still triggers a request with an
        // empty encoded password.
        if (!TextUtils.isEmpty(passwordEt.text?.toString())) {
            verifyPassword()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onForgetPasswordClick(view: View) {
        if (isCheckNetworkToast()) {
            val reqBean = UserReq()
            // Email is used whenever it is non-empty; phone is used only when it is not.
            if (AccountManager.instance.email.isNotEmpty()) {
                reqBean.let {
                    it.email = AccountManager.instance.email
                    it.findUserType = LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode
                }
            } else {
                reqBean.let {
                    it.cellphone = AccountManager.instance.cellphone
                    it.findUserType = LoginTypeEnum.LOGIN_TYPE_PHONE.typeCode
                }
            }
            verifyCodeManager.show(
                ResetPwdTypeEnum.ONLY_VERIFY_CODE,
                reqBean,
                true,
                false,
                CaptchaAuthTypeEnum.AUTH_LOGGED_FORGOT_PWD
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_account_delete_pwd, null)
        toolbar = view.findViewById(R.id.tool_bar)
        scrollView = view.findViewById(R.id.nsv_content)
        forgetPasswordTv = view.findViewById(R.id.tv_forget_password)
        errorHintTv = view.findViewById(R.id.tv_reset_pwd_error_hint)
        passwordEt = view.findViewById(R.id.et_password)
        invalidHintLayout = view.findViewById(R.id.ll_invalid_hint_)
        togglePwdLayout = view.findViewById(R.id.ll_pwd_is_visible)
        pwdVisibleIcon = view.findViewById(R.id.iv_pwd_is_visible)
        deleteTv = view.findViewById(R.id.tv_delete)
        bottomSoftView = view.findViewById(R.id.view_bottom_soft)
        // Assigns the sheet held by the base class, which show(), the dismiss listener and the
        // verify callbacks all use.
        mBottomSheetDialog = BottomSheetDialog2(
            activity,
            view,
            DeletePasswordDialog::class.java.toString()
        )
    }

    private fun setListener() {
        togglePwdLayout.setOnClickListener {
            onPwdVisibleToggleClick(it)
        }

        pwdVisibleIcon.setOnClickListener {
            onPwdVisibilityClick(it)
        }

        toolbar.setOnClickBack {
            onCloseClick(it)
        }

        deleteTv.setOnClickListener {
            onDeleteClick(it)
        }

        passwordEt.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val pwd = s.toString()
                // Delete is enabled exactly while the raw text is non-empty; onDeleteClick repeats
                // the check.
                deleteTv.isEnabled = pwd.isNotEmpty()
            }
        })

        forgetPasswordTv.setOnClickListener { onForgetPasswordClick(it) }

        SoftKeyBoardListener.setListener(
            activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardHide(height: Int) {
                    bottomSoftView.visibility = View.GONE
                }

                override fun keyBoardShow(height: Int, visibleHeight: Int) {
                    bottomSoftView.visibility = View.VISIBLE
                    // The spacer's height is set to the keyboard height and relaid out before
                    // scrolling.
                    bottomSoftView.layoutParams.height = height
                    bottomSoftView.requestLayout()
                    // Posted so the scroll runs after the new spacer height has been laid out.
                    bottomSoftView.post { scrollForKeyboard(height) }
                }

            })
        mBottomSheetDialog.setOnDismissListener {
           // Clearing on dismiss makes the next show() start blank; the watcher then disables
           // delete.
           passwordEt.setText("")
        }
    }

    fun show(block: (success: Boolean, pwd: String?) -> Unit) {
        callback = block
        // Starts disabled even if the watcher has not fired, so nothing can be submitted before
        // text is typed.
        deleteTv.isEnabled = false
        passwordEt.requestFocus()
        // The keyboard is requested 300 ms after focus.
        passwordEt.postDelayed({ showKeyboard() }, 300)
        // Resize mode lets the window shrink for the keyboard, working together with the spacer
        // and scrolling above.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        mBottomSheetDialog.show()
    }
}
