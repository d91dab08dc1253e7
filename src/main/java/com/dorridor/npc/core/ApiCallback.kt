package com.dorridor.npc.core

import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.base.JSONObjectRespBean
import io.reactivex.observers.DisposableObserver

/**
 * Receives one API response: onSuccess gets a response whose envelope code is 0; a response with
 * any other code reaches onFailed as an ApiException carrying that code, msg and (for JSON
 * responses) data, and so does any transport error as itself.
 */
abstract class ApiCallback<T> : DisposableObserver<T>() {

    /** Callers set this false where they show no toast of a failure's message. */
    @set:JvmName("setShowToastMsg")
    var mIsShowToastMsg = true

    fun setMIsShowToastMsg(isShow: Boolean) { mIsShowToastMsg = isShow }

    abstract fun onSuccess(t: T)

    abstract fun onFailed(e: Throwable)

    override fun onNext(t: T & Any) {
        if (t is BaseBean && t.code != 0) {
            onFailed(ApiException(t.code, t.msg, (t as? JSONObjectRespBean)?.data))
        } else {
            onSuccess(t)
        }
    }

    override fun onError(e: Throwable) {
        onFailed(e)
    }

    override fun onComplete() {}
}
