/*
 * Asks the user to confirm a QR-code login and, on confirm, sends the scanned code to the server.
 * Callers go through APIs.actionStart, which launches this screen for a result and suspends until
 * it returns. The activity sets RESULT_OK on server success and RESULT_CANCELED on failure. The
 * code arrives as the qrCodeData extra and is read in onResume, before any button can be tapped.
 */
package com.dorridor.npc.ui.login

import android.content.Intent
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.ParseQrCodeResp
import com.dorridor.npc.api.bean.resp.QrCodeResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseActivityBinding
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.enums.WSRespTypeEnum
import com.dorridor.npc.extension.isCheckNetworkToast
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.extension.showToast
import app.binding.ConfirmLoginAuthBinding
import loading.showLoadingDialog
import result.awaitResult

/**
 * 确认登录
 */
class AuthLoginByQrCodeActivity : BaseActivityBinding<ConfirmLoginAuthBinding>() {

    /**
     * Both close controls and cancel only finish, leaving the result unset, so the caller never
     * sees RESULT_OK from them.
     */
    private fun initListener(){
        binding!!.closeLayout.setOnClickListener {
            finish()
        }
        binding!!.closeIcon.setOnClickListener {
            finish()
        }
        binding!!.loginText.setOnClickListener {
            confirmLogin()
        }
        binding!!.cancelText.setOnClickListener {
            finish()
        }
    }

    /**
     * Empty until onResume reads the extra; it is the only input to the confirmation request.
     */
    var qrCodeData = ""

    private fun confirmLogin(){
        if (!isCheckNetworkToast(true)){
            return
        }
        val req = QrCodeResp(qrCodeData)
        showLoadingDialog()
        ApiManager.INSTANCE.authLoginByQrCode(req,object : ApiCallback<BaseBean>(){
            // Parses the cause's message as a JSON BaseBean: the expired-code value gives the
            // invalid-code toast, and any other code gives the generic one. A missing cause or an
            // unparsable body lands in the catch, which also shows the generic toast.
            private fun showLoginFailure(e: Throwable){
                try {
                    val baseBean = sGson.fromJson(e.cause?.message, BaseBean::class.java)
                    if (baseBean.code == WSRespTypeEnum.QR_CODE_HAS_EXPIRED.typeCode) {
                        showToast(R.string.toast_invalid_qr_code)
                    } else {
                        showToast(R.string.toast_qr_code_unable)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast(R.string.toast_qr_code_unable)
                }
            }

            override fun onFailed(e: Throwable) {
                dismissLoadingDialog()
                // The activity finishes before the toast appears; the 100 ms post on the decor
                // view shows the error after finish has started.
                setResult(RESULT_CANCELED)
                finish()
                window.decorView.postDelayed({
                    showLoginFailure(e)
                }, 100)
            }

            override fun onSuccess(t: BaseBean) {
                dismissLoadingDialog()
                setResult(RESULT_OK)
                finish()
            }
        },this)
    }

    override fun initBinding() {
        binding = ConfirmLoginAuthBinding.inflate(layoutInflater)
    }

    override fun afterCreate() {
        initListener()
    }

    object APIs {
        private fun noOp(dismiss: Boolean) {

        }

        /**
         * A null or blank code returns at once without launching. block receives true only when
         * the result is RESULT_OK and is not called otherwise; it defaults to a no-op.
         */
        suspend fun BaseActivity.actionStart(qrCodeData: String?, data: ParseQrCodeResp, block: (Boolean) -> Unit = ::noOp) {

            if (qrCodeData.isNullOrBlank()) {
                return
            }
            val launcher = authLoginLauncher
            val addIntent = Intent(this@actionStart, AuthLoginByQrCodeActivity::class.java)
            addIntent.putExtra("qrCodeData", qrCodeData)
            val res = launcher.awaitResult(addIntent)
            if (res?.resultCode == RESULT_OK) {
                block(true)
            }
            // Runs on the calling activity after the result comes back.
            overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_no)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume; a missing extra leaves an empty string.
        qrCodeData = intent.getStringExtra("qrCodeData") ?: ""
    }

    override fun finish() {
        // Every exit, including those from the API callbacks, plays the bottom-out animation with
        // no enter animation.
        super.finish()
        overridePendingTransition(0, R.anim.anim_bottom_out)
    }
}
