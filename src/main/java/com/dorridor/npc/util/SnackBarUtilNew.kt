/*
 * Shows an in-app notification bubble at the top of the current activity for chat pushes and
 * ringing voice or video calls, added straight to the WindowManager. showTopBubble takes the call
 * state, picks how long the bubble stays and queues the push through addTopViewWithDelay.
 * processNextView then drains the queue on the main thread, either refilling a visible bubble or
 * inflating a new one through addTopView. updateBubbleContent fills the views and also decides, by
 * returning true, that a push is not shown because its chat is already on screen. A timer, a swipe
 * up, a tap or the call buttons start removeTopView, and finishRemoveView clears the shared fields
 * and resumes the queue.
 */
package com.dorridor.npc.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dorridor.npc.entity.ActionEvent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tamsiree.rxkit.RxActivityTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.req.UserInfoPrivacyReq
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.core.EventTracker
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBThirdPartChatManager
import com.dorridor.npc.entity.ChatInfoData
import com.dorridor.npc.entity.UrlBean
import com.dorridor.npc.entity.push.FCMPushResp
import com.dorridor.npc.enums.NotifyTypeEnum
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.enums.TimelineStatusEnum
import com.dorridor.npc.enums.msg.ChannelTypeEnum
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.getCurrentActivity
import com.dorridor.npc.extension.isNotInOrganization
import com.dorridor.npc.extension.showHead
import com.dorridor.npc.extension.showThirdChatHead
import com.dorridor.npc.extension.showToast
import com.dorridor.npc.extension.getViewHead
import com.dorridor.npc.extension.getViewName
import com.dorridor.npc.extension.isExtends
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setPaddingTop
import com.dorridor.npc.extension.chatToInfo
import com.dorridor.npc.extension.getShowHead
import com.dorridor.npc.im.GlobalStatusHelper
import com.dorridor.npc.im.chat.ChatDetailActivity
import com.dorridor.npc.im.chat.ChatDetailActivityForDialog
import com.dorridor.npc.im.chat.ChatSessionFragment
import com.dorridor.npc.ui.activity.ChatListActivity
import com.dorridor.npc.ui.activity.InputSecurityKeyActivity
import com.dorridor.npc.ui.output.chat.MemoryChatActivity
import com.dorridor.npc.voip.constants.VoipStatusEnum
import com.dorridor.npc.voip.module.CallInfo
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.weight.image.CombineImageLayout
import com.dorridor.npc.schema.SchemaRouter
import analytics.AgentTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The object keeps the bubble view and its WindowManager in static fields, which is what this lint
 * suppression covers; both are set to null when a bubble finishes its removal.
 */
@SuppressLint("StaticFieldLeak")
object SnackBarUtilNew {
    /**
     * The bubble attached to the window, or null. When it is non-null, processNextView refills it
     * instead of inflating a new one, and its tag holds the push's relatedId for
     * getShowingRelatedId.
     */
    private var topView: View? = null
    /**
     * Taken from the current activity on each addTopView and used to remove that same view later;
     * reset to null after removal.
     */
    private var windowManager: WindowManager? = null
    /**
     * Compared against the distance on each axis at ACTION_UP: a release 4 px right and 12 px down
     * is not a tap, because 12 is not below 10.
     */
    private val tapSlop = 10 // pixel movement below which a release counts as a tap
    /**
     * Also caps how far the card follows the finger: at 140 px above the start it is drawn at -100
     * and removeTopView is called.
     */
    private const val swipeDismissDistance = 100f // upward drag distance that dismisses the bubble
    /**
     * Raw screen coordinates of the last ACTION_DOWN; move and up deltas are measured from them.
     * They live on the object, so all bubbles share them.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    private const val defaultOffset = 50f
    /**
     * Call info reference taken from VoipModule in showTopBubble. The ringing checks in
     * updateBubbleContent and handlePushClick read this reference, while names and images come
     * from VoipModule's live value. finishRemoveView clears it.
     */
    private var mCallInfo : CallInfo? = null
    // pending pushes waiting to be shown
    private val viewQueue = mutableListOf<FCMPushResp>()
    /**
     * Wall-clock millis when the last drain started, or 0 when idle. addTopViewWithDelay compares
     * it with delaySeconds to decide whether to drain now, and the error paths reset it to 0 so
     * the next push is not held back.
     */
    private var processingTime = 0L

    /**
     * Volatile so a read from another thread sees the latest value. It is true only during the
     * synchronous removal block in addTopView and is cleared in that block's finally.
     */
    @Volatile
    private var isRemovingView = false  // set while the previous bubble is being detached
    /**
     * Set through setTopViewDisabled; when true, bubbles are placed as overlay windows even if no
     * dialog is showing.
     */
    private var topViewDisabled = false
    private var isOverDialog = false  // whether the bubble has to be shown above dialogs

    /**
     * Key for TimerUtil; it is cancelled before each restart and on removal.
     */
    private const val topViewTag = "tag_to_add_top_view"
    private const val LOG_TAG = "SnackBarUtilNew"

    // seconds the bubble stays on screen
    private var delaySeconds: Long = 0L

    /**
     * Public entry for dismissal. It resolves the current activity and posts the animated removal
     * to its UI thread, since view changes must run there. Without an activity it returns and
     * leaves topView and the queue untouched.
     */
    fun removeTopView() {
        Logger.debug(LOG_TAG, "removeTopView")

        // An exception from currentActivity() is treated the same as having no activity.
        val activity = try {
            RxActivityTool.currentActivity()
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "currentActivity() failed: ${e.message}")
            null
        }

        if (activity == null) {
            Logger.info(LOG_TAG, "No valid activity found when removing top view.")
            return
        }

        activity.runOnUiThread {
            animateRemoveTopView()
        }
    }

    /**
     * Slides the bubble up by one screen height over 150 ms, then hands off to finishRemoveView.
     * It does nothing when there is no bubble.
     */
    private fun animateRemoveTopView() {
        // Captured once, so the end action detaches this exact view even if topView changes while
        // it animates.
        val view = topView ?: return

        try {

            Logger.debug(LOG_TAG, "removeTopView \u5f00\u59cb")

            val activity = RxActivityTool.currentActivity()

            // slide out by the full screen height
            val displayMetrics = activity?.resources?.displayMetrics
            val screenHeight = displayMetrics?.heightPixels

            Logger.debug(LOG_TAG, "removeTopView animate\u5f00\u59cb")

            // If the activity or its metrics are null, screenHeight!! throws here, and the catch
            // below removes the view at once without animation.
            view.animate()
                .translationY(-screenHeight!!.toFloat())
                .setDuration(150)
                .withEndAction {
                    finishRemoveView(view)
                }
                .start()

        } catch (e: Exception) {
            // Only processingTime is reset on this path, so the next addTopViewWithDelay call
            // starts draining right away.
            Logger.debug(LOG_TAG, "Error removing view: ${e.message}")
            // fall back to removing the view without animation
            if (view.windowToken != null && view.parent != null) {
                try {
                    windowManager?.removeViewImmediate(view)
                } catch (e: Exception) {
                    Logger.error(LOG_TAG, "Fallback removeView exception: ${e.message}")
                }
            }
            processingTime = 0L
        }
    }

    /**
     * Runs when the slide-out ends. It detaches the view, stops the dismiss timer and clears the
     * per-bubble fields, then either shows the next queued push or marks the queue idle.
     */
    private fun finishRemoveView(view: View) {
        try {
            Logger.debug(LOG_TAG, "removeTopView \u7ed3\u675f")
            view.visibility = View.GONE
            if (view.windowToken != null && view.parent != null) {
                try {
                    windowManager?.removeViewImmediate(view)
                } catch (e: Exception) {
                    Logger.error(LOG_TAG, "removeView exception: ${e.message}")
                }
            }
            // Cancelled here because a swipe, tap or button can remove the bubble before its timer
            // fires.
            TimerUtil.cancelTimer(topViewTag)
            topView = null
            windowManager = null
            // With the call reference cleared, a later bubble shows the call row only after
            // showTopBubble takes the call state again.
            mCallInfo = null

            // A push that arrived while this bubble was up is shown now rather than waiting for
            // another addTopViewWithDelay call.
            if (viewQueue.isNotEmpty()) {
                processNextView()
            } else {
                processingTime = 0L
            }
        } catch (e: Exception) {
            Logger.debug(LOG_TAG, "Error removing view in animation end: ${e.message}")
            processingTime = 0L
        }
    }

    /**
     * Inflates a new bubble for the push, fills it through updateBubbleContent, wires its gestures
     * and buttons, attaches it to the current activity's window and starts its dismiss timer. It
     * shows nothing while an earlier removal is running, when updateBubbleContent suppresses the
     * push, or when the activity is finishing, destroyed or has no window token. The lint
     * suppression covers the touch listener, which does not call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun addTopView(pushResp: FCMPushResp) {
        Logger.debug(LOG_TAG, "addTopView start")
        // Replaced on every call, so the removal of an older bubble below goes through the current
        // activity's manager.
        windowManager = RxActivityTool.currentActivity()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // the previous bubble is still being detached, drop this one
        if (isRemovingView) {
            Logger.debug(LOG_TAG, "Previous view is still being removed")
            return
        }

        // An earlier bubble that is still attached is removed synchronously, without animation.
        // Its timer is cancelled first so it cannot dismiss the new bubble.
        topView?.let { g ->
            try {
                if (g.isAttachedToWindow) {
                    isRemovingView = true
                    TimerUtil.cancelTimer(topViewTag)
                    windowManager?.removeViewImmediate(g)
                    Logger.debug(LOG_TAG, "removed view\u6267\u884c\u4e86")
                }
            } catch (e: Exception) {
                Logger.debug(LOG_TAG, "Error removing view: ${e.message}")
            } finally {
                isRemovingView = false
            }
        }

        // show above dialogs when one is open or when forced
        isOverDialog = if (getCurrentActivity() is BaseActivity){
            (getCurrentActivity() as BaseActivity).isShowDialog || topViewDisabled
        }else{
            // An activity that is not a BaseActivity gets a panel window even when topViewDisabled
            // is set.
            false
        }

        val inflater = LayoutInflater.from(RxActivityTool.currentActivity())
        // Inflated without a parent because WindowManager.addView supplies the container, and
        // params replaces the layout's own root parameters.
        val view = inflater.inflate(R.layout.custom_snackbar_layout, null)
        // TYPE_APPLICATION_OVERLAY draws above other windows, dialogs included, but requires the
        // draw-over-other-apps permission; TYPE_APPLICATION_PANEL is attached to the activity's
        // window. FLAG_NOT_FOCUSABLE leaves input focus with the activity, and MATCH_PARENT width
        // with WRAP_CONTENT height plus Gravity.TOP makes a strip pinned to the top.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (isOverDialog)
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP
        val ll_buble = view.findViewById<View>(R.id.ll_buble)
        val ll_icon = view.findViewById<CombineImageLayout>(R.id.cv_avatar)
        val tvName = view.findViewById<TextView>(R.id.name)
        val tvContent = view.findViewById<TextView>(R.id.content)
        val cardView = view.findViewById<CardView>(R.id.cv_buble)
        val iv_audio_cancel = view.findViewById<ImageView>(R.id.iv_audio_cancel)
        val ll_call = view.findViewById<LinearLayout>(R.id.ll_call)
        val iv_audio_accept_income = view.findViewById<ImageView>(R.id.iv_audio_accept_income)
        // With a transparent status bar and FLAG_LAYOUT_IN_SCREEN the bubble would start under the
        // bar, so it is padded by the bar height. In multi-window mode the padding stays 0.
        if (StatusBarUtil.isTransparentStatusBar()) {
            getCurrentActivity()?.apply {
                var paddingTop = 0
                if (!isInMultiWindowMode) {
                    paddingTop = GlobalStatusHelper.INSTANCE.getStatusBarH(this)
                }
                ll_buble.setPaddingTop(paddingTop)
            }
        }
        // True means the push is suppressed, so the inflated view is dropped before any listener
        // is set or the window is touched.
        val success = updateBubbleContent(ll_call, tvName, tvContent, ll_icon, pushResp)

        if (success) {
            return
        }

        // Local to this bubble and reset on each ACTION_DOWN, so one pull-down opens the push only
        // once per gesture.
        var pullOpened = false
        cardView.setOnTouchListener { _, event ->
            when (event.action) {
                // Returning true claims the gesture, so MOVE and UP events reach this listener.
                MotionEvent.ACTION_DOWN -> {
                    touchDownX = event.rawX
                    touchDownY = event.rawY
                    pullOpened = false
                    return@setOnTouchListener true
                }

                // deltaY is measured from the down point, positive downward. At 40 px below the
                // start the card is nudged to 5 px and, since 40 is over 30, handlePushClick runs
                // once. At 60 px above the start the card is drawn at -60, and past 100 px above,
                // removeTopView is called.
                MotionEvent.ACTION_MOVE -> {
                    val deltaY = event.rawY - touchDownY
                    if (deltaY > 0) {
                        cardView.translationY = 5f
                    }
                    val thresholdDown = 30 // pulling down this far opens the message
                    if (deltaY > thresholdDown && !pullOpened) {
                        pullOpened = true
                        handlePushClick(pushResp)
                    }
                    if (deltaY < 0) { // dragging up follows the finger
                        cardView.translationY = deltaY.coerceAtLeast(-swipeDismissDistance)
                    }

                    if (deltaY < -swipeDismissDistance) {
                        removeTopView()
                    }
                    return@setOnTouchListener true
                }

                // A pull that has already opened the push moved more than the slop, so it ends in
                // the spring-back branch.
                MotionEvent.ACTION_UP -> {
                    val dx = Math.abs(event.rawX - touchDownX)
                    val dy = Math.abs(event.rawY - touchDownY)

                    if (dx < tapSlop && dy < tapSlop) {
                        // a tap
                        handlePushClick(pushResp)
                    } else {
                        // a drag that did not dismiss, move back into place
                        cardView.animate()
                            .translationY(0f)
                            .setDuration(200)
                            .start()
                    }
                    return@setOnTouchListener true
                }

                else -> return@setOnTouchListener false
            }
        }

        // Each click handler acts first and then reports the view click to the analytics helper.
        cardView.setOnClickListener {
            handlePushClick(pushResp)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Accepting removes the bubble and then asks VoipModule for permissions. The current
        // activity must be a BaseActivity for this cast to hold.
        iv_audio_accept_income.setOnClickListener {
            removeTopView()
            VoipModule.INSTANCE.requestPermissions(true, RxActivityTool.currentActivity() as BaseActivity)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Declining removes the bubble and answers the call with false.
        iv_audio_cancel.setOnClickListener {
            removeTopView()
            VoipModule.INSTANCE.answerCall(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        Logger.debug(LOG_TAG, "addView sIsForeground:${App.isNewInstall}")
        // This tag is what getShowingRelatedId returns while the bubble is up.
        view.tag = pushResp.relatedId

        try {
            val activity = RxActivityTool.currentActivity()
            // Checked right before adding, because adding a view to a window that is gone raises
            // BadTokenException. A finishing or destroyed activity is skipped as well.
            if (activity == null || activity.isFinishing || activity.isDestroyed ||
                activity.window?.decorView?.windowToken == null) {
                Logger.debug(LOG_TAG, "Activity is not valid or windowToken is null, skip adding view")
                return
            }
            windowManager?.addView(view, params)
        } catch (e: WindowManager.BadTokenException) {
            Logger.error(LOG_TAG, "BadTokenException: cannot add view to destroyed activity")
            processingTime = 0L
            return
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Error adding view: ${e.message}")
            processingTime = 0L
            return
        }

        // topView is assigned only after a successful addView, so a failed add leaves it
        // unchanged.
        topView = view

        // One-shot dismiss after delaySeconds; onTick is left empty.
        TimerUtil.startTimer(topViewTag, delaySeconds, onTick = {
        }, onTimerOnce = {
            Logger.debug(LOG_TAG, "RxTimerUtil.timerOnce\u5df2\u7ecf\u6267\u884c\u79fb\u96641")
            removeTopView()
        })

    }

    /**
     * Queues the push and starts draining unless a drain started within the last delaySeconds.
     * With delaySeconds 6 and a drain started 2500 ms ago, 2500 < 6000, so the push waits for
     * finishRemoveView. At 7000 ms a new drain starts.
     */
    fun addTopViewWithDelay(pushResp: FCMPushResp) {
        viewQueue.add(pushResp)

        Logger.debug(LOG_TAG, "addTopViewWithDelay mProcessingTime:$processingTime")

        // a bubble shown less than delaySeconds ago is still on screen; the queue is drained when it goes
        if (processingTime > 0 && System.currentTimeMillis() - processingTime < delaySeconds * 1000) {
            Logger.debug(LOG_TAG, "addTopViewWithDelay return")
            return
        }

        processNextView()
    }

    /**
     * Stamps processingTime, then on a main-thread coroutine takes pushes from the head of the
     * queue until it is empty. A visible bubble gets its timer restarted and is refilled in place;
     * otherwise addTopView runs, which may set topView for the next round. The 200 ms delay spaces
     * updates apart, and pushes queued meanwhile are picked up by the same loop.
     */
    private fun processNextView() {

        processingTime = System.currentTimeMillis()

        Logger.debug(LOG_TAG, "viewQueue11 :" + viewQueue.size)
        // Dispatchers.Main runs the view work on the UI thread, whatever thread the caller used.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                Logger.debug(LOG_TAG, "viewQueue22 :" + viewQueue.size)
                while (viewQueue.isNotEmpty()) {
                    Logger.debug(LOG_TAG, "processNextViewCoroutine")
                    val resp = viewQueue.removeAt(0)
                    if (topView != null){
                        // reuse the visible bubble and restart its timer
                        Logger.debug(LOG_TAG, "topView != null")
                        // The timer is restarted before the content changes, so the refreshed
                        // bubble stays for a full delaySeconds.
                        TimerUtil.cancelTimer(topViewTag)
                        TimerUtil.startTimer(topViewTag, delaySeconds, onTick = {
                        }, onTimerOnce = {
                            Logger.debug(LOG_TAG, "RxTimerUtil.timerOnce\u5df2\u7ecf\u6267\u884c\u79fb\u96641")
                            removeTopView()
                        })

                        val ll_icon = topView?.findViewById<CombineImageLayout>(R.id.cv_avatar)
                        val tvName = topView?.findViewById<TextView>(R.id.name)
                        val tvContent = topView?.findViewById<TextView>(R.id.content)
                        val ll_call = topView?.findViewById<LinearLayout>(R.id.ll_call)

                        // If the visible view lacks any of these children, the drain stops and the
                        // rest of the queue waits for a later drain.
                        if (ll_call == null) return@launch
                        if (tvName == null) return@launch
                        if (tvContent == null) return@launch
                        if (ll_icon == null) return@launch

                        val success = updateBubbleContent(ll_call, tvName, tvContent, ll_icon, resp)

                        // A suppressed push also ends this drain; the visible bubble keeps its
                        // previous content under the restarted timer.
                        if (success) return@launch
                    }else{
                        Logger.debug(LOG_TAG, "topView == null \u6267\u884caddTopView")
                        addTopView(resp)
                    }
                    delay(200)
                }
                // Reached only once the queue is empty, marking the drain idle.
                processingTime = 0L
            } catch (e: Exception){
                // On error the per-bubble fields are reset, so the next push inflates a fresh
                // bubble.
                Logger.debug(LOG_TAG, "viewQueue\u5f02\u5e38 :" + viewQueue.size)
                e.printStackTrace()
                TimerUtil.cancelTimer(topViewTag)
                topView = null
                windowManager = null
                processingTime = 0L
            }
        }
    }

    /**
     * Opens whatever the push points at, after posting the bubble's removal. A ringing incoming
     * call opens the call screen ahead of everything else, and an output push opens its link.
     * Otherwise the stored message, looked up by msgId, chooses between the organization,
     * message-jump, third-party and normal chat screens.
     */
    private fun handlePushClick(pushResp: FCMPushResp) {
        removeTopView()
        // removeTopView only posts the removal, so mCallInfo is still set when this check runs.
        if (mCallInfo?.isInComingCall == true && mCallInfo?.callStatus == VoipStatusEnum.WAIT_ANSWER.typeCode) {
            VoipModule.INSTANCE.openCallActivity()
            if (VoipModule.INSTANCE.mCallInfo?.isCallVideo == true) {
                AgentTracker.trackPushClick("video")
            } else {
                AgentTracker.trackPushClick("voice")
            }
            return
        }
        if (pushResp.isOutputPush) {
            val link = pushResp.link
            if (link.isNullOrBlank()) return
            // from=ms is appended to the link's existing query before it is routed.
            val uri = Uri
                .parse(link)
                .buildUpon()
                .appendQueryParameter("from", "ms")
                .build()
            SchemaRouter.open(uri.toString())
            return
        }
        val msg = DBManager.getMessageByMsgId(pushResp.msgId, false)
        // Organization pushes branch on the message's session. A NOTIFICATION session opens its
        // chat detail. Otherwise the contact for the push's relatedId must be a VOTE or SYSTEM
        // session, which opens chat info aimed at the push's target message, and any other case
        // only removes the bubble.
        if (pushResp.taskType == TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode) {
            val session = DBManager.getDBContactById(msg?.sessionId, isCopy = false)
            if (session != null && session.taskType == TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode
                && session.subTaskType == SystemTypeEnum.NOTIFICATION.typeCode
            ) {
                if (msg != null && msg.sessionId != null) {
                    val chatInfoData = ChatInfoData(
                        msg.sessionId!!,
                        TaskTypeEnum.getTaskTypeEnum(msg.sessionType),
                        TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                    )
                    ChatDetailActivity.APIs.actionStart(
                        RxActivityTool.currentActivity() as BaseActivity,
                        chatInfoData,
                        chatInfoData.taskTypeEnum.taskTypeCode
                    )
                    EventTracker.report(ActionEvent.EventCode.CODE_CHAT_A_TO_HOME)
                    AgentTracker.trackPushClick("notification")
                }
            } else {
                val dbContact = DBManager.getDBContactById(pushResp.relatedId, isCopy = false)
                if (dbContact != null && dbContact.taskType == TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode
                    && (dbContact.subTaskType == SystemTypeEnum.VOTE.typeCode || dbContact.subTaskType == SystemTypeEnum.SYSTEM.typeCode)
                ) {
                    if (pushResp.relatedId != null && pushResp.taskType != null) {
                        val chatInfoData = ChatInfoData(
                            pushResp.relatedId!!,
                            TaskTypeEnum.getTaskTypeEnum(pushResp.taskType!!),
                            targetMsgId = pushResp.targetMsgId ?: "",
                            targetMsgSendTime = pushResp.targetMsgTime,
                            msgRelatedIdType = pushResp.notifyType,
                            name = pushResp.title
                        )
                        (RxActivityTool.currentActivity() as BaseActivity).chatToInfo(chatInfoData)
                    }
                }
            }
        } else if ((msg?.emojiList?.size ?: 0) > 0) {
            // Messages with a non-empty emoji list go through openMessageChat, which opens the
            // chat positioned on that message.
            msg?.let { openMessageChat(it) }
        } else {
            // A third-party channel message opens the shared session for its channel and passes
            // its own session as the target. A missing message, session or session id returns
            // early.
            if (ChannelTypeEnum.isThirdChannel(msg?.channelType)) {
                if (msg == null) return
                val session = DBThirdPartChatManager.getDBSessionByChannelType(msg.channelType, false) ?: return
                val sessionId = session.sessionId ?: return
                val chatInfoData = ChatInfoData(
                    sessionId,
                    TaskTypeEnum.getTaskTypeEnum(session.sessionType),
                    channelType = session.channelType,
                    targetSessionId = msg.sessionId,
                    targetSessionType = msg.sessionType,
                )
                // Opening is skipped when there is no current activity or it is finishing.
                if (RxActivityTool.currentActivity() == null || RxActivityTool.currentActivity()!!.isFinishing) return
                ChatDetailActivityForDialog.APIs.actionStart(
                    RxActivityTool.currentActivity() as BaseActivity,
                    chatInfoData,
                    chatInfoData.taskTypeEnum.taskTypeCode,
                    isPush = true
                )
            } else {
                // Fetched only for its subTaskType; a missing contact leaves subTaskType null.
                val session = DBManager.getDBContactById(msg?.sessionId)
                if (msg == null) return
                val sessionId = msg.sessionId ?: return
                val chatInfoData = ChatInfoData(
                    sessionId,
                    TaskTypeEnum.getTaskTypeEnum(msg.sessionType),
                    TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                    channelType = msg.channelType,
                    subTaskType = session?.subTaskType
                )

                if (RxActivityTool.currentActivity() == null || RxActivityTool.currentActivity()!!.isFinishing) return
                // isCaptionChatTab is false only when the user is already in ChatDetailActivity.
                ChatDetailActivityForDialog.APIs.actionStart(
                    RxActivityTool.currentActivity() as BaseActivity,
                    chatInfoData,
                    chatInfoData.taskTypeEnum.taskTypeCode,
                    isPush = true,
                    isCaptionChatTab = RxActivityTool.currentActivity() !is ChatDetailActivity
                )
            }
            // Both chat branches reach this point; only group and single task types get a tracking
            // label.
            if (TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode == pushResp.taskType) {
                AgentTracker.trackPushClick("group")
            } else if (TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode == pushResp.taskType) {
                AgentTracker.trackPushClick("single")
            }
        }
    }

    /**
     * Fills the bubble with the incoming call or the push content.
     * Returns true when the bubble should not be shown.
     */
    private fun updateBubbleContent(
        ll_call: LinearLayout,
        tvName: TextView,
        tvContent: TextView,
        iconHeader: CombineImageLayout,
        pushResp: FCMPushResp
    ): Boolean {
        // The call row is used while the call reference says incoming and not yet talking, and the
        // caller is not the signed-in user. Group calls show the group image list, one-to-one
        // calls the caller's head, and each text starts with the organization name in brackets.
        // Returning false shows the bubble.
        if (mCallInfo?.isInComingCall == true && mCallInfo?.callStatus != VoipStatusEnum.TALKING.typeCode) {
            if (!AccountManager.instance.isCurrentUser(VoipModule.INSTANCE.mCallInfo?.userId)) {
                ll_call.visibility = View.VISIBLE
                tvName.text = VoipModule.INSTANCE.mCallInfo?.name
                if (VoipModule.INSTANCE.mCallInfo?.isGroupCall == true) {
                    val orgName = VoipModule.INSTANCE.getOrgName()
                    tvContent.text =
                        "[${orgName}] ${RxActivityTool.currentActivity()?.getString(R.string.voip_incoming_group_call)}"
                    iconHeader.setImage(VoipModule.INSTANCE.mCallInfo?.groupInfo?.groupImgList?.map { it })
                    return false
                }
                iconHeader.setImage(
                    UrlBean(
                        VoipModule.INSTANCE.mCallInfo?.headUrl,
                        VoipModule.INSTANCE.mCallInfo?.name
                    )
                )

                val orgName = VoipModule.INSTANCE.getOrgName()
                if (VoipModule.INSTANCE.mCallInfo?.isCallVideo == true) {
                    tvContent.text = "[${orgName}] ${RxActivityTool.currentActivity()?.getString(R.string.notify_top_view_video_call)}"
                }else{
                    tvContent.text = "[${orgName}] ${RxActivityTool.currentActivity()?.getString(R.string.notify_top_view_voice_call)}"
                }

                return false
            }
        }

        // On ChatListActivity only the ChatSessionFragment tab suppresses the bubble, and
        // isOverDialog still lets it show above a dialog on that tab.
        if (getCurrentActivity() is ChatListActivity) {
            val currentFragment = (getCurrentActivity() as ChatListActivity).currentFragment
            // the session list already shows new messages
            if (currentFragment is ChatSessionFragment && !isOverDialog) {
                Logger.debug(LOG_TAG, "Current Fragment is ChatSessionFragment")
                return true
            } else {
                Logger.debug(LOG_TAG, "Current Fragment is NOT ChatSessionFragment")
            }
        }

        // Both lookups use push fields. msgData can be null when the message is not stored; the
        // output-push and VOTE branches allow that, and the last branch suppresses it.
        val msgData = DBManager.getMessageByMsgId(pushResp.msgId, false)
        val newSess = DBManager.getDBContactById(pushResp.relatedId, isCopy = false)
        var newHead: String? = null
        // An output push is suppressed when its link is blank or when MemoryChatActivity already
        // shows the link's roomId.
        if (pushResp.isOutputPush) {
            val link = pushResp.link
            if (link.isNullOrBlank()) return true
            val uri = Uri.parse(link)
            val id = uri.getQueryParameter("roomId")
            if (getCurrentActivity() is MemoryChatActivity) {
                val room = getCurrentActivity() as MemoryChatActivity
                if (room.getRoomId() == id) return true
            }
        } else if (msgData == null
            && newSess != null
            && newSess.taskType == TaskTypeEnum.TASK_CHAT_ORGANIZATION.taskTypeCode
            && newSess != null
            && newSess.subTaskType == SystemTypeEnum.VOTE.typeCode
        ) {
            // A vote session without a stored message uses the session's head image below. It is
            // suppressed when that session's chat is open, or when its relatedId equals
            // App.accountId in the dialog chat.
            newHead = newSess?.getShowHead()
            if (getCurrentActivity() is ChatDetailActivity && App.chatInfoData?.relatedId == pushResp.relatedId) {
                return true
            }
            if (getCurrentActivity() is ChatDetailActivityForDialog && App.chatInfoData?.relatedId == pushResp.relatedId) {
                return true
            }
            if (getCurrentActivity() is ChatDetailActivityForDialog && App.accountId == pushResp.relatedId) {
                return true
            }
        } else {
            // A message that is not stored or not valid is not shown.
            if (msgData == null || !msgData.isValid) return true
            // the message's chat is already open
            if (getCurrentActivity() is ChatDetailActivity && App.chatInfoData?.relatedId == msgData.sessionId) {
                return true
            }
            if (getCurrentActivity() is ChatDetailActivityForDialog && App.chatInfoData?.relatedId == msgData.sessionId) {
                return true
            }
            if (getCurrentActivity() is ChatDetailActivityForDialog && App.accountId == msgData.sessionId) {
                return true
            }
            // When both the open chat and the message are on third-party channels, the bubble is
            // skipped, whichever channels they are.
            if (ChannelTypeEnum.isThirdChannel(App.chatInfoData?.channelType)
                && ChannelTypeEnum.isThirdChannel(msgData.channelType)
            ) {
                return true
            }
            // Also skipped on ChatListActivity while App.chatInfoData points at the assistant
            // contact.
            if (getCurrentActivity() is ChatListActivity && App.chatInfoData?.relatedId == DBContactsManage.getDBAssistantId()) {
                return true
            }
        }


        // System sessions of the subtype tested here do not show a bubble.
        val chatSession = DBManager.getDBContactById(msgData?.sessionId, isCopy = false)
        if (TaskTypeEnum.isSystem(chatSession?.taskType)
            && chatSession != null
            && chatSession.subTaskType == SystemTypeEnum.TANKA_TEAM.typeCode
        ) {
            return true
        }
        // From here the bubble is a message bubble: the call row is hidden and title and body come
        // from the push. The avatar is the AI assistant image for output pushes, the channel head
        // for third-party messages, the group head from the contact or session, or else the
        // sender's or vote session's head.
        ll_call.visibility = View.GONE
        tvName.text = pushResp.title
        tvContent.text = pushResp.body
        if (pushResp.isOutputPush) {
            iconHeader.setImage(
                DBContactsManage.getDBAiAssistantByHeadImgThumbnail()
            )
        } else if (ChannelTypeEnum.isThirdChannel(msgData?.channelType)) {
            iconHeader.showThirdChatHead(msgData?.channelType)
        } else if (msgData != null && msgData.sessionType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode) {
            chatSession?.let {
                iconHeader.showHead(it)
            } ?: run {
                val sess = DBManager.getDBSession(msgData.sessionId, false)
                if (sess != null) {
                    iconHeader.showHead(sess)
                }
            }

        } else {
            try {
                // newHead is used only when the VOTE branch set it. Any exception while building
                // the avatar is swallowed, leaving the avatar as it was.
                iconHeader.setImage(
                    UrlBean(
                        if (newHead.isNullOrEmpty()) msgData.getViewHead() else newHead,
                        msgData.getViewName()
                    )
                )
            } catch (e: Exception) {
            }
        }

        // The bubble is filled and should be shown.
        return false
    }

    /**
     * Opens the chat holding msg in the dialog-style chat screen, positioned on that message
     * through targetMsgId and targetMsgSendTime, with App.chatInfoData as the origin. It refuses
     * with a toast when the session is gone and the contact is outside the organization. A null
     * sessionId or msgId opens nothing.
     */
    fun openMessageChat(msg: DBMessage) {
        val session = DBManager.getDBSession(msg.sessionId, false)

        // no local session and the contact left the organization: refuse to jump
        if (session == null && DBManager.getDBContactById(msg.sessionId, isCopy = false).isNotInOrganization()) {
            showToast(
                getCurrentActivity()?.getString(R.string.inherit_goto_source_alert),
            )
            return
        }
        // Both branches build the same ChatInfoData. Extended messages also refuse, with the same
        // toast, when both the session and the contact exist locally.
        if (msg.isExtends()) {
            val isSession = DBManager.getDBSession(msg.sessionId, true) != null
            val isContact = DBManager.getDBContactById(msg.sessionId, isCopy = false) != null
            if (isSession && isContact) {
                showToast(getCurrentActivity()?.getString(R.string.inherit_goto_source_alert))
                return
            }
            val chatId = msg.sessionId
            if (chatId != null) {
                val chatInfoData = ChatInfoData(
                    chatId,
                    TaskTypeEnum.getTaskTypeEnum(msg.sessionType),
                    TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                    DBManager.getGroupName(msg.sessionId).orStr(msg.room?.name),
                    targetMsgId = msg.msgId ?: return,
                    targetMsgSendTime = msg.createTime
                )
                ChatDetailActivityForDialog.APIs.actionStart(
                    getCurrentActivity() as BaseActivity,
                    chatInfoData,
                    from = App.chatInfoData,
                    isFromMessage = true
                )
            }
        } else {
            val chatId = msg.sessionId
            if (chatId != null) {
                val chatInfoData = ChatInfoData(
                    chatId,
                    TaskTypeEnum.getTaskTypeEnum(msg.sessionType),
                    TimelineStatusEnum.TIMELINE_CHAT_INFO_C,
                    DBManager.getGroupName(msg.sessionId).orStr(msg.room?.name),
                    targetMsgId = msg.msgId ?: return,
                    targetMsgSendTime = msg.createTime
                )
                ChatDetailActivityForDialog.APIs.actionStart(
                    getCurrentActivity() as BaseActivity,
                    chatInfoData,
                    from = App.chatInfoData,
                    isFromMessage = true
                )
            }
        }
    }

    /**
     * The relatedId tagged in addTopView, or null when no bubble is up or the tag is not a String.
     */
    fun getShowingRelatedId(): String? {
        return if (topView?.tag is String) topView?.tag as String else null
    }

    /**
     * Affects bubbles created after this call; a bubble already visible keeps its window type.
     */
    fun setTopViewDisabled(c: Boolean) {
        topViewDisabled = c
    }

    /**
     * Saves the preview flag for the signed-in user to the server. On success it is stored locally
     * as a boolean that is true only for status 1, so 0 or 2 both store false. Both outcomes
     * dismiss the activity's loading dialog, and a failure with a message shows it as a toast.
     */
    fun updatePrivacyPreview(status: Int, activity: BaseActivity) {
        val reqBean = UserInfoPrivacyReq()
        reqBean.userId = AccountManager.instance.userId
        reqBean.previewFlag = status
        ApiManager.INSTANCE.savePrivacyUserInfo(reqBean, object : ApiCallback<BaseBean>() {
            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                if (!e.message.isNullOrEmpty())
                    showToast(e.message)
            }

            override fun onSuccess(t: BaseBean) {
                activity.dismissLoadingDialog()
                AccountManager.instance.setPreviewFlag(status == 1)
            }
        }, activity)
    }

    /**
     * Entry point for a push. It takes VoipModule's current call reference, then drops
     * call-history pushes, every push while App.isNewInstall is false, and pushes on
     * InputSecurityKeyActivity. A ringing incoming call gets 60 seconds, and anything else,
     * including a call in progress, gets 6; the push is then queued.
     */
    fun showTopBubble(pushResp: FCMPushResp) {
        Logger.debug(LOG_TAG, "sIsForeground:${App.isNewInstall}")
        mCallInfo = VoipModule.INSTANCE.mCallInfo
        if ((pushResp.notifyType == NotifyTypeEnum.CALL_CHAT_HISTORY.typeCode) || !App.isNewInstall) {
            Logger.debug(LOG_TAG, "showTopBubleView return ${pushResp.notifyType} sIsForeground:${App.isNewInstall}")
            return
        } else {
            // The return inside this expression leaves the function before delaySeconds is
            // assigned, so the previous value stays.
            delaySeconds = if (getCurrentActivity() is InputSecurityKeyActivity) {
                // no bubble on the security key screen
                return
            }else if (mCallInfo?.isInComingCall == true) {
                if (mCallInfo?.callStatus == VoipStatusEnum.TALKING.typeCode) {
                    6
                } else {
                    60
                }
            } else {
                6
            }
            addTopViewWithDelay(pushResp)
        }
    }

    /** The bubble as a push or a ringing call shows it: the call's state taken, then queued (showTopBubble). */
    fun show(pushResp: FCMPushResp) = showTopBubble(pushResp)

    /**
     * Same as removeTopView: animated and posted to the UI thread.
     */
    fun dismiss() = removeTopView()

    /**
     * Returns the same relatedId as getShowingRelatedId.
     */
    fun getShowingSessionId(): String? = getShowingRelatedId()
}
