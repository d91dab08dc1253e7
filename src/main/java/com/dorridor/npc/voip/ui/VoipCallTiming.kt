package com.dorridor.npc.voip.ui

import com.dorridor.npc.voip.module.VoipModule

/** Talking time of the current call, "mm:ss" or "H:mm:ss" past an hour. */
fun getCallTimingStr(): String {
    val start = VoipModule.INSTANCE.mTimerHelper.startTalkingTime ?: return "00:00"
    val seconds = ((System.currentTimeMillis() - start) / 1000).coerceAtLeast(0)
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
}

/** 协议是否同意检测：通话页打开时，未处理的条款更新弹窗再次弹出 */
fun checkOpenTermsDialog() {
    if (!terms.TermsUpdateManager.isDialogShowing()) terms.TermsUpdateManager.retryStoredDialog()
}
