/*
 * Shows a short-lived archived notice over a chat window that fades in, hides itself three seconds
 * later and offers an undo. showView stores the session id and type and restarts a timer
 * registered with TimerManager under TIMER_TAG. The undo click sends a SessionSetReq built from
 * the stored id and type with 0, then hides the view at once. hideView cancels the timer, so the
 * next show starts a fresh countdown.
 */
package com.dorridor.npc.im.view

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ArchivedHintViewBinding
import com.dorridor.npc.api.bean.req.SessionSetReq
import com.dorridor.npc.common.view.interfaces.IBinding
import com.dorridor.npc.core.ClickGuard
import com.dorridor.npc.extension.animVisibilityAlpha
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.util.ApiRequestUtil
import com.dorridor.npc.util.TimerManager

/**
 * 聊天窗口归档hintView
 */
class ArchivedHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IBinding<ArchivedHintViewBinding> {

    override var binding: ArchivedHintViewBinding? = null

    private var sessionId: String? = null
    private var sessionType: Int = 0
    private var showStartTime: Long = 0L

    init {
        initBinding()
        setListener()
    }

    private fun setListener() {
        binding!!.apply {
            tvArchivedUndo.setOnClickListener {
                // A tap that ClickGuard reports as too fast is ignored, which keeps a double tap
                // from sending the request twice.
                if (ClickGuard.isFastClick()) return@setOnClickListener
                ApiRequestUtil.setSession(SessionSetReq(sessionId, sessionType, 0))
                hideView()
            }
        }
    }

    override fun initBinding() {
        binding = ArchivedHintViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun showView(sessionId: String?, sessionType: Int) {
        // A null or empty id returns before anything changes, so the stored id is never replaced
        // by a blank one.
        if (sessionId.isNullOrEmpty()) return
        this.sessionId = sessionId
        this.sessionType = sessionType
        // The fade-in runs only when the view is not already visible; a repeat call just restarts
        // the countdown.
        if (visibility != View.VISIBLE) {
            this.animVisibilityAlpha(true)
        }
        startTimer()
    }

    private fun startTimer() {
        // Cancelling first leaves a single pending hide, so repeated shows reset the three-second
        // window.
        clearTimer()
        showStartTime = System.currentTimeMillis()
        TimerManager.schedule(TIMER_TAG, DateUtils.SECOND_IN_MILLIS * 3, {
            // The timer callback is posted to the UI thread because hiding animates the view.
            runUIThread {
                hideView()
            }
        })
    }

    private fun clearTimer() {
        TimerManager.cancel(TIMER_TAG)
        showStartTime = 0L
    }

    internal fun hideView() {
        clearTimer()
        this.animVisibilityAlpha(false)
    }

    companion object {
        private const val TIMER_TAG = "archivedHintView"
    }
}
