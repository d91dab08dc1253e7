package com.dorridor.npc.weight.dialog

import android.text.TextUtils
import app.base.OnSuccessListener
import com.dorridor.npc.api.bean.req.UserReq
import com.dorridor.npc.api.bean.resp.LoginResp
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.extension.showToast

/**
 * Sets the checked Tanka ID on the server with the token of the password check, then runs the
 * caller's block and tells the success listener.
 */
class TankaIdVerifier(private val activity: BaseActivity) {

    private var successListener: OnSuccessListener<Any>? = null

    fun setSuccessListener(successListener: OnSuccessListener<Any>) {
        this.successListener = successListener
    }

    fun open(token: String?, tankaId: String?, block: () -> Unit) {
        val req = UserReq(token = token, id = tankaId)
        ApiManager.INSTANCE.changeTankaIdConfirm(req, object : ApiCallback<LoginResp>() {
            override fun onSuccess(it: LoginResp) {
                block()
                successListener?.onSuccessListener(it)
            }

            override fun onFailed(e: Throwable) {
                if (!TextUtils.isEmpty(e.message)) {
                    showToast(e.message)
                }
            }
        }, activity)
    }
}
