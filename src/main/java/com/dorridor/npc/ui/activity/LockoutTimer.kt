/*
 * Counts down a security-key lockout in one-second ticks. Each tick writes the remaining whole
 * seconds into the shared LongRef, refreshes the warning and keeps the key field disabled. When
 * time runs out, the timer hides the hint, clears the text and error state and enables input
 * again.
 */
package com.dorridor.npc.ui.activity

import android.os.CountDownTimer
import android.view.View
import com.dorridor.npc.R
import com.dorridor.npc.util.TimeFormatUtil
import kotlin.jvm.internal.Ref

internal class LockoutTimer(private val remainingSeconds: Ref.LongRef, private val activity: InputSecurityKeyActivity, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        activity.binding!!.llInvalidHint.visibility = View.GONE
        activity.binding!!.tvWrongAlert.text = null
        activity.binding!!.codeInputView.isEnabled = true
        activity.binding!!.codeInputView.setText(null)
        activity.binding!!.codeInputView.setErrorState(false)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the fraction, so 89 400 ms left shows as 89 seconds.
        remainingSeconds.element = millisUntilFinished / 1000
        activity.binding!!.tvWrongAlert.text = activity.getString(
            R.string.security_too_many_attempts,
            TimeFormatUtil.formatCountdown(remainingSeconds.element)
        )
        activity.binding!!.codeInputView.clearFocus()
        activity.binding!!.codeInputView.isEnabled = false
    }
}
