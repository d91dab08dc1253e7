package com.dorridor.npc.extension

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.core.ApiException
import com.dorridor.npc.util.ToastUtils
import com.tamsiree.rxkit.RxNetTool
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import java.io.IOException

/*
 * Toasts, the network check before a request, and the message and code of a failed request.
 */

/** True when the network is up; otherwise false, with a toast when showToast. */
fun isCheckNetworkToast(showToast: Boolean = true): Boolean {
    if (RxNetTool.isNetworkAvailable(App.mContext)) return true
    if (showToast) showToast(R.string.common_network_error_hint)
    return false
}

fun showToast(@StringRes res: Int, @DrawableRes icon: Int? = null) {
    ToastUtils.showToast(App.mContext.getString(res), icon)
}

fun showToast(message: String?, @DrawableRes icon: Int? = null) {
    ToastUtils.showToast(message, icon)
}

@JvmName("showToastOfString")
fun String?.showToast(@DrawableRes icon: Int? = null) = showToast(this, icon)

@JvmName("showToastOfRes")
fun Int.showToast(@DrawableRes icon: Int? = null) = showToast(this, icon)

fun showToastSuccess(@StringRes res: Int) = showToast(res, R.drawable.icon_toast_success)

fun showToastSuccess(message: String? = App.mContext.getString(R.string.common_tip_success)) =
    showToast(message, R.drawable.icon_toast_success)

@JvmName("showToastSuccessOfRes")
fun Int.showToastSuccess() = showToastSuccess(this)

@JvmName("showToastSuccessOfString")
fun String?.showToastSuccess() = showToastSuccess(this)

/** Shows why a request failed, as a warning toast. */
fun showToastFailed(e: Throwable?) {
    ToastUtils.showToast(getFailedMsg(e), R.drawable.ic_common_warning, isWarning = true)
}

@JvmName("showToastFailedOf")
fun Throwable?.showToastFailed() = showToastFailed(this)

/** The voice call's network error. */
fun showToastVoiceNetError() = showToast(R.string.common_net_work_error_check)

/**
 * The text for a failed request: the server's msg for an ApiException, the network hint for a
 * transport error, else the generic failure text.
 */
fun getFailedMsg(e: Throwable?): String {
    val context = App.mContext
    return when (e) {
        is ApiException -> e.msg?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.common_tip_load_failed)
        is HttpException, is IOException -> context.getString(R.string.common_network_error_hint)
        else -> context.getString(R.string.common_failed_unknown_hint)
    }
}

@JvmName("getFailedMsgOf")
fun Throwable?.getFailedMsg(): String = getFailedMsg(this)

val Throwable?.failedMsg: String
    @JvmName("failedMsgOf") get() = getFailedMsg(this)

/** The envelope code of a failed request, the HTTP status of a transport error, else -1. */
fun getFailedCode(e: Throwable?): Int = when (e) {
    is ApiException -> e.code
    is HttpException -> e.code()
    else -> -1
}

@JvmName("getFailedCodeOf")
fun Throwable?.getFailedCode(): Int = getFailedCode(this)

fun getErrorCode(e: Throwable?): Int = getFailedCode(e)

@JvmName("getErrorCodeOf")
fun Throwable?.getErrorCode(): Int = getFailedCode(this)
