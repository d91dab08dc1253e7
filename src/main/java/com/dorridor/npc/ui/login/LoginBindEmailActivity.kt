/*
 * Lets the user enter an email to bind. The entry is checked locally, then the server is asked
 * whether a user already has that email, and the result decides what happens next. The incoming
 * UserReq is read from the launching intent in afterCreate. A tap on Continue or the keyboard's
 * Next action runs checkEmailAndSubmit, then checkEmailExists, then the server callback. That
 * callback either shows a blocking PopupDialog or fills in userReq and opens
 * BindEmailSendCodeActivity with it. Several paths toggle tvContinue's enabled state: the text
 * watcher, onResume, the submit path and the callbacks.
 */
package com.dorridor.npc.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.luck.picture.lib.tools.DoubleUtils
import com.tamsiree.rxkit.RxKeyboardTool
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.User
import com.dorridor.npc.enums.LoginTypeEnum
import com.dorridor.npc.extension.getFailedMsg
import com.dorridor.npc.util.FocusStyleHelper
import com.dorridor.npc.util.LinkUtils
import com.dorridor.npc.weight.pop.PopupDialog
import app.base.CombinedCallback
import app.binding.LoginBindEmailBinding

class LoginBindEmailActivity : BaseActivityBinding<LoginBindEmailBinding>(), CombinedCallback {

    private val TAG = "LoginBindEmailActivity"
    /**
     * Read from the intent in afterCreate. The server callback and the confirm dialog write names,
     * bindEmail and bindEmailExists into it before it is forwarded. It is nulled in onDestroy, so
     * any later safe-call writes do nothing.
     */
    private var userReq: UserReq? = null

    private fun initEmailInput() {
        binding!!.apply {
            // email 输入框监听
            etBindEmail.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // The same colour is applied whether the field gains or loses focus.
                    viewLineEmail.setBackgroundColor(ContextCompat.getColor(this@LoginBindEmailActivity, R.color.token_Text_Deep))
                } else {
                    viewLineEmail.setBackgroundColor(ContextCompat.getColor(this@LoginBindEmailActivity, R.color.token_Text_Deep))
                }
            }
            // email label 样式
            FocusStyleHelper.bindHintFocus(
                this@LoginBindEmailActivity,
                tvEmailLable,
                etBindEmail,
                viewLineEmail,
                true,
                getString(R.string.common_email)
            )
            // This runs after bindHintFocus, so this colour replaces any label colour the helper
            // applied when binding.
            tvEmailLable.setTextColor(ContextCompat.getColor(this@LoginBindEmailActivity, R.color.base_color))
        }
    }

    @SuppressLint("CheckResult")
    private fun setListener() {
        // 键盘 Next 键提交输入
        binding!!.etBindEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Returning true consumes Next, so focus does not move on. Any other action
                // returns false and keeps its default handling.
                checkEmailAndSubmit()
                true
            } else false
        }
        // Close/Back 按钮
        binding!!.llBack.setOnClickListener {
            finish()
        }
        binding!!.ivBack.setOnClickListener {
            finish()
        }
        // 提交邮箱，忽略快速重复点击
        binding!!.tvContinue.setOnClickListener {
            // Fast repeat taps are dropped before validation, so they cannot start a second
            // request.
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            checkEmailAndSubmit()
        }
        // 监听文本变化，控制按钮启用
        binding!!.etBindEmail.apply {
            // The same watcher instance is removed in onDestroy. That is why it is kept in a field
            // rather than passed as a lambda.
            addTextChangedListener(emailWatcher)
        }
    }

    private fun checkEmailAndSubmit() {
        binding!!.apply {
            // The button is disabled before validation so a second submit can't start while this
            // one runs. The invalid branch, onSuccess and onFailed enable it again.
            tvContinue.isEnabled = false
            //隐藏键盘
            RxKeyboardTool.hideSoftInput(this@LoginBindEmailActivity)
            val email = etBindEmail.text?.toString()?.trim()
            // Blank input is rejected before LinkUtils.isEmail is called. The watcher only enables
            // the button for non-blank text, so input like "abc" still reaches this check and
            // fails it.
            val isValid = !email.isNullOrBlank() && LinkUtils.isEmail(email)
            if (isValid) {
                llInvalidHint.visibility = View.GONE
                //检测邮箱是否存在
                checkEmailExists()
            } else {
                tvContinue.isEnabled = true
                llInvalidHint.visibility = View.VISIBLE
                tvErrorHint.text = getString(R.string.me_setting_bind_invalid_email)
                // The hint hides itself after 1500 ms. The lambda reads binding at that moment
                // rather than capturing the views.
                llInvalidHint.postDelayed({
                    binding!!.llInvalidHint.visibility = View.GONE
                }, 1500)
            }
        }
    }

    private var emailWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {

            binding!!.apply {
                // Only emptiness is checked here. Whitespace-only text such as "   " keeps
                // Continue disabled, while any other text enables it whatever its format.
                tvContinue.isEnabled = !s.isNullOrBlank()
            }

        }
    }

    /**
     * A fresh UserReq carries only the trimmed email and the email lookup type. The userReq field
     * that gets forwarded is not sent here; it is updated from the reply.
     */
    fun checkEmailExists() {
        binding!!.apply {
            val req = UserReq()
            req.bindEmail = etBindEmail.text?.toString()?.trim()
            req.findUserType = LoginTypeEnum.LOGIN_TYPE_EMAIL.typeCode
            ApiManager.INSTANCE.getUserExists(req, object : ApiCallback<BaseDataBean<User>>() {
                // Uses the error's own message, or common_tip_load_failed when that is null or
                // empty. The message is shown in the same auto-hiding hint as local validation
                // errors.
                override fun onFailed(e: Throwable) {
                    dismissLoadingDialog()

                    binding!!.apply {
                        tvContinue.isEnabled = true
                        llInvalidHint.visibility = View.VISIBLE
                        tvErrorHint.setText(
                            e.getFailedMsg()
                                .let { if (it.isNullOrEmpty()) getString(R.string.common_tip_load_failed) else it })
                        llInvalidHint.postDelayed({
                            binding!!.llInvalidHint.visibility = View.GONE
                        }, 1500)
                    }
                }

                // Names from the reply are copied only when non-blank, so a blank server value
                // never overwrites names already in userReq.
                override fun onSuccess(t: BaseDataBean<User>) {
                    dismissLoadingDialog()

                    binding!!.apply {
                        // 恢复按钮可点状态
                        tvContinue.isEnabled = true

                        if (!t.data?.firstName.isNullOrBlank()) {
                            userReq?.firstName = t.data?.firstName
                        }
                        if (!t.data?.lastName.isNullOrBlank()) {
                            userReq?.lastName = t.data?.lastName
                        }

                        // This first branch is taken when the incoming request's exists flag is
                        // true. Here, any existing account with this email blocks the bind with a
                        // plain error dialog. Only an unused email goes on to the code screen.
                        if (userReq?.exists == true) {
                            // 邮箱已存在
                            if (t.data?.exists == true) {
                                promptEmailError(getString(R.string.login_bind_email_exist_two))
                                return
                            }

                            // 将输入的邮箱保存到 userreq
                            userReq?.bindEmail = etBindEmail.text?.toString()?.trim()
                            // 跳转到输入验证码界面
                            // 恢复按钮可点状态
                            binding!!.tvContinue.isEnabled = true
                            BindEmailSendCodeActivity.Launcher.start(this@LoginBindEmailActivity, userReq)

                        } else {
                            //是否apple id 走的绑定邮箱
                            if (userReq?.isAppleIdBindEmal == true) {
                                // 邮箱已经被使用
                                if (t.data?.exists == true) {
                                    promptExistingEmail(t)
                                    return
                                }

                                //保存输入的邮箱
                                userReq?.bindEmail = etBindEmail.text?.toString()?.trim()
                                // A null data or null exists becomes false through the elvis, so
                                // the next screen always receives a concrete flag.
                                userReq?.bindEmailExists = t.data?.exists ?: false
                                //跳转到输入验证码界面
                                // 恢复按钮可点状态
                                binding!!.tvContinue.isEnabled = true
                                BindEmailSendCodeActivity.Launcher.start(this@LoginBindEmailActivity, userReq)
                                return
                            } else {
                                //邮箱已经被使用
                                if (t.data?.exists == true && t.data?.hasCellphone == true) {
                                    promptEmailError(getString(R.string.login_bind_email_exist))
                                    return
                                }
                                //邮箱已经被使用
                                if (t.data?.exists == true && t.data?.hasCellphone == false) {
                                    promptExistingEmail(t)
                                    return
                                }
                                // 绑定用的邮箱赋值
                                userReq?.bindEmail = etBindEmail.text?.toString()?.trim()
                                // For example, a reply of exists=false sends
                                // bindEmailExists=false, while exists=true with hasCellphone=null
                                // sends true.
                                userReq?.bindEmailExists = t.data?.exists ?: false
                                //跳转到输入验证码界面
                                // 恢复按钮可点状态
                                binding!!.tvContinue.isEnabled = true
                                BindEmailSendCodeActivity.Launcher.start(this@LoginBindEmailActivity, userReq)
                            }
                        }


                    }

                }
            }.apply {
                // Turned off before the callback is handed to ApiManager. Failures are shown
                // through llInvalidHint in onFailed.
                mIsShowToastMsg = false
            } as ApiCallback<BaseDataBean<User?>?>, this@LoginBindEmailActivity)
        }
    }

    /**
     * The field is disabled and unfocused while the dialog is up. The dialog is not cancelable,
     * and its button, cancel and dismiss handlers each re-enable and refocus it.
     */
    private fun promptEmailError(showContent: String) {
        binding!!.apply {
            etBindEmail.clearFocus()
            etBindEmail.isEnabled = false
            PopupDialog(this@LoginBindEmailActivity, root).show(
                showContent = showContent,
                btnLeft = getString(R.string.broadcast_got_it),
                btnRight = null,
                cancelable = false,
                onLeftClick = {
                    etBindEmail.requestFocus()
                    etBindEmail.isEnabled = true
                },
                onCancel = {
                    etBindEmail.requestFocus()
                    etBindEmail.isEnabled = true
                },
                onDismiss = {
                    etBindEmail.requestFocus()
                    etBindEmail.isEnabled = true
                },
            )
        }
    }

    /**
     * The message includes the trimmed email. The left button stores the email and its existence
     * flag in userReq and opens the code screen, just like the direct path in onSuccess. The
     * cancel and dismiss handlers restore the input field; the left-click handler does not do so
     * itself.
     */
    private fun promptExistingEmail(t: BaseDataBean<User>) {
        binding!!.apply {
            etBindEmail.clearFocus()
            etBindEmail.isEnabled = false
            PopupDialog(this@LoginBindEmailActivity, root).show(
                showContent = getString(R.string.login_bind_email_exist_3, etBindEmail.text?.toString()?.trim()),
                btnLeft = getString(R.string.common_btn_continue),
                btnRight = getString(R.string.common_btn_cancel),
                cancelable = false,
                onLeftClick = {
                    userReq?.bindEmail = binding!!.etBindEmail.text?.toString()?.trim()
                    userReq?.bindEmailExists = t.data?.exists ?: false
                    binding!!.tvContinue.isEnabled = true
                    BindEmailSendCodeActivity.Launcher.start(this@LoginBindEmailActivity, userReq)
                },
                onCancel = {
                    etBindEmail.requestFocus()
                    etBindEmail.isEnabled = true
                },
                onDismiss = {
                    etBindEmail.requestFocus()
                    etBindEmail.isEnabled = true
                },
            )
        }
    }


    override fun onResume() {
        super.onResume()
        // 按钮会根据输入状态切换是否可点
        binding!!.tvContinue.isEnabled = !binding!!.etBindEmail.text.isNullOrBlank()
    }

    override fun onDestroy() {
        super.onDestroy()
        userReq = null
        // Removes the same watcher instance that setListener added.
        binding!!.etBindEmail.removeTextChangedListener(emailWatcher)
    }

    override fun initBinding() {
        binding = LoginBindEmailBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        // Expects a UserReq under the "data" extra. The listeners are set only after it is read.
        userReq = IntentParser.parseUserReq(intent)
        setListener()
        // email 输入初始化
        binding!!.viewLineEmail.setBackgroundColor(ContextCompat.getColor(this@LoginBindEmailActivity, R.color.base_color))
        initEmailInput()

    }

    object IntentParser {
        // 从 Intent 中读取传入的 UserReq
        fun parseUserReq(intent: Intent): UserReq {
            // The cast is to a non-null UserReq, so a missing extra or one of another type throws
            // here instead of returning null.
            return intent.getSerializableExtra("data") as UserReq
        }
    }
}
