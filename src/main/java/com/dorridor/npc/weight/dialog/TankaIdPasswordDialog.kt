/*
 * A bottom sheet that asks for a password, checks it with the server, and then opens a second
 * CreateTankaIdDialog with the token that comes back. show20 stores the caller's block and clears
 * the field, and Next is enabled only while the field is non-empty. verifyPassword sends a UserReq
 * through ApiManager.verifyPwd. On success it keeps the token and opens the second dialog with it.
 * When that dialog calls back, it runs the caller's block and dismisses this sheet. The second
 * dialog is built lazily and reused.
 */
package com.dorridor.npc.weight.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.base.OnSuccessListener
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.encodePassword
import com.dorridor.npc.weight.ClearEditText
import com.dorridor.npc.weight.dialog.base.BaseBottomSheetDialog
import com.dorridor.npc.weight.dialog.base.BottomSheetDialog2

class TankaIdPasswordDialog(private val activity: BaseActivity) : BaseBottomSheetDialog() {

    /**
     * Whatever the name says, this field's text is what verifyPassword trims, encodes and sends as
     * the password.
     */
    private lateinit var tankaIdInput: ClearEditText
    private lateinit var backLayout: LinearLayout
    private lateinit var nextView: TextView
    private lateinit var forgetPasswordView: TextView

    private var successListener: OnSuccessListener<Any>? = null

    /**
     * Overwritten on each successful verify, and it can become null when the response has no data
     * or token.
     */
    private var token: String? = null
    /**
     * Replaced by each show20 call, and runs only once the second dialog reports back.
     */
    private var onConfirm: () -> Unit = { unitResult() }

    private val lazyDialog: Lazy<CreateTankaIdDialog> = lazy { createDialog() }

    init {
        init()
        setListener()
    }

    private fun init() {
        val view = LayoutInflater.from(activity).inflate(R.layout.create_new_tanka_id_input_password, null)

        nextView = view.findViewById(R.id.tv_create_tanka_id_dialog_next)
        forgetPasswordView = view.findViewById(R.id.tv_forget_password)
        tankaIdInput = view.findViewById(R.id.et_input_tanka_id)
        backLayout = view.findViewById(R.id.ll_back)

        mBottomSheetDialog = BottomSheetDialog2(activity, view, TankaIdPasswordDialog::class.java.toString(), true)
    }

    private fun setListener() {
        backLayout.setOnClickListener {
            mBottomSheetDialog.cancel()
        }

        tankaIdInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // For example, "ab" gives 2 > 0 and enables Next, and clearing gives 0 and
                // disables it.
                nextView.isEnabled = (s?.length ?: 0) > 0
            }
        })

        nextView.setOnClickListener {
            // Null or empty text skips the request, but whitespace-only text passes this check and
            // is trimmed before encoding.
            if (!TextUtils.isEmpty(tankaIdInput.text?.toString())) {
                verifyPassword()
            }
        }

        forgetPasswordView.setOnClickListener {
        }
    }

    fun setSuccessListener(baseAnySuccessListener: OnSuccessListener<Any>) {
        successListener = baseAnySuccessListener
    }

    fun show20(block: () -> Unit) {
        onConfirm = block
        tankaIdInput.setText("")
        // Set explicitly as well, so Next starts disabled even before the watcher reacts to the
        // cleared text.
        nextView.isEnabled = false
        mBottomSheetDialog.show()
        resetInput()
    }

    // 验证密码
    private fun verifyPassword() {
        val body = UserReq().apply {
            operation = 1
            // Trimming comes before encoding, so leading and trailing spaces are never sent, and
            // the elvis applies only when the text itself is null.
            password = tankaIdInput.text?.toString()?.trim()?.encodePassword() ?: ""
        }

        // The request is asynchronous, and this sheet stays open and usable while it is pending.
        ApiManager.INSTANCE.verifyPwd(body, object : ApiCallback<LoginResp?>() {
            override fun onSuccess(it: LoginResp?) {
                token = it?.data?.token
                // The token is passed even when it is null, and this sheet closes only inside the
                // callback given to open, after onConfirm has run.
                getDialog().open(token) {
                    onConfirm()
                    mBottomSheetDialog.dismiss()
                }
            }

            override fun onFailed(e: Throwable) {

            }
        }, activity)
    }

    /**
     * The first call builds the dialog through createDialog, and later calls return that same
     * instance.
     */
    private fun getDialog(): CreateTankaIdDialog = lazyDialog.value

    private fun resetInput() {

    }

    private fun unitResult() {

    }

    private fun createDialog(): CreateTankaIdDialog {
        // The listener is registered once at creation, so it applies to every later open call on
        // this instance.
        return CreateTankaIdDialog(activity).apply {
            setSuccessListener(object : OnSuccessListener<Any>{
                override fun onSuccessListener(tagsObj: Any) {

                }
            })
        }
    }
}
