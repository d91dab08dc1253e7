/*
 * Shows a small draggable overlay window with local and remote video during an ongoing VoIP call,
 * and runs as a foreground service while the overlay is up. The companion helpers send show or
 * hide intents and set the module's picture-in-picture flag. onStartCommand turns them into
 * showing the window, after posting a notification, or hiding it. While shown, a listener
 * registered with VoipModuleResultUtils refreshes the video frames on call events, and it is
 * removed together with the window. isShowing guards against adding or removing the view twice.
 */
package com.dorridor.npc.voip.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.dorridor.npc.R
import com.dorridor.npc.extension.runUIThread
import com.dorridor.npc.voip.constants.LocalStatusEnum
import com.dorridor.npc.voip.constants.RemoteStatusEnum
import com.dorridor.npc.voip.module.GroupCallBean
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.voip.module.VoipModuleResultUtils
import com.dorridor.npc.voip.module.listener.SimpleVoipModuleListener

import app.log.Logger

import kotlin.math.abs

class VoipFloatingWindowService : Service() {

    companion object {
        private const val TAG = "VoipFloatingWindow"
        private const val ACTION_SHOW = "action_show"
        private const val ACTION_HIDE = "action_hide"

        // 窗口大小
        private const val WINDOW_WIDTH_DP = 120
        private const val WINDOW_HEIGHT_DP = 180

        /**
         * 显示浮窗
         */
        fun show(context: Context) {
            val intent = Intent(context, VoipFloatingWindowService::class.java)
            intent.action = ACTION_SHOW
            // Started as a foreground service; onStartCommand calls startForeground through
            // openNotification when ACTION_SHOW arrives and no window is showing.
            context.startForegroundService(intent)
            // The flag is set at once, before the service has handled the intent or shown
            // anything.
            VoipModule.INSTANCE.mIsInPictureInPictureMode = true
        }

        /**
         * 隐藏浮窗
         */
        fun hide(context: Context) {
            val intent = Intent(context, VoipFloatingWindowService::class.java)
            intent.action = ACTION_HIDE
            context.startService(intent)
            VoipModule.INSTANCE.mIsInPictureInPictureMode = false
        }

        /**
         * 停止服务
         */
        fun stop(context: Context) {
            // Stopping the service runs onDestroy, which removes the window and the listener.
            context.stopService(Intent(context, VoipFloatingWindowService::class.java))
            VoipModule.INSTANCE.mIsInPictureInPictureMode = false
        }
    }

    private var windowManager: WindowManager? = null
    private var floatingView: View? = null
    private val voipNotificationService: VoipNotificationService = VoipNotificationService()
    private var isShowing = false

    // 拖动相关
    private var initialX: Int = 0
    private var initialY: Int = 0
    private var initialTouchX: Float = 0f
    private var initialTouchY: Float = 0f

    // 点击事件相关
    private var lastClickTime: Long = 0

    //单人音视频全局
    private var mSingleMyFl: FrameLayout? = null
    private var mSingleOtherFl: FrameLayout? = null

    /**
     * Callbacks are posted with runUIThread because they touch views. Only a local video status
     * change refreshes the local frame, while every remote event refreshes the remote frame.
     */
    private val mSimpleVoipModuleListener: SimpleVoipModuleListener =
        object : SimpleVoipModuleListener() {
            override fun onLocalStatusChanged(
                localStatusEnum: LocalStatusEnum, userId: String, enable: Boolean
            ) {
                runUIThread {
                    if (localStatusEnum == LocalStatusEnum.LOCAL_STATUS_VIDEO) {
                        //本地视频开启关闭
                        freshLocalVideo()
                    }
                }

            }


            override fun onRemoteVideoChanged(isApplySwitchVideo: Boolean) {
                runUIThread {
                    freshRemoteVideo()
                }
            }

            override fun onRemoteStatusChanged(
                remoteStatusEnum: RemoteStatusEnum,
                userId: String, enable: Boolean, user: GroupCallBean?
            ) {
                runUIThread {
                    freshRemoteVideo()
                }
            }
        }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        Logger.info(TAG, "onCreate")
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        // A null intent or an unknown action falls to the else branch, which shows the window
        // without calling openNotification.
        when (intent?.action) {
            ACTION_SHOW -> {
                if (!isShowing) {
                    openNotification()
                    showFloatingWindow()
                }
            }

            ACTION_HIDE -> {
                hideFloatingWindow()
            }

            else -> {
                if (!isShowing) {
                    showFloatingWindow()
                }
            }
        }
        // After the process is killed the service is not recreated, so no overlay comes back
        // without a new call to show.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        hideFloatingWindow()
        Logger.info(TAG, "onDestroy")
    }

    /**
     * 开启通知
     */
    private fun openNotification() {
        // Missing call info gives an empty name in the notification.
        val username = VoipModule.INSTANCE.mCallInfo?.name ?: ""
        // 根据通话类型生成通知文案
        val callType = when {
            VoipModule.INSTANCE.mCallInfo?.isGroupCall ?: false -> getString(R.string.voip_onging_group_call)
            VoipModule.INSTANCE.mCallInfo?.isCallVideo ?: false -> getString(R.string.voip_onging_video_call)
            else -> getString(R.string.voip_onging_voice_call)
        }

        // 调用通知服务生成并显示通知
        val notification =
            voipNotificationService.createFloatingNotification(this, username, callType)
        // 兼容低版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On R and above the service type is declared, adding camera only for video calls.
            val serviceType =
                if (VoipModule.INSTANCE.mCallInfo?.isCallVideo ?: false) {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK or ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                } else {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                }
            // 将service设置为前台服务
            this@VoipFloatingWindowService.startForeground(
                10, notification, serviceType
            )
        } else {
            this@VoipFloatingWindowService.startForeground(
                10, notification
            )
        }
    }

    /**
     * 创建浮窗布局参数
     */
    private fun createWindowLayoutParams(): WindowManager.LayoutParams {
        // Sizes are in pixels for the device, e.g. density 2.0 gives 240 by 360.
        val width = dpToPx(WINDOW_WIDTH_DP)
        val height = dpToPx(WINDOW_HEIGHT_DP)

        // An application overlay needs the overlay permission; if addView then throws,
        // showFloatingWindow catches it. NOT_FOCUSABLE leaves key input to the apps below, and
        // NO_LIMITS lets the window be dragged partly off screen.
        val params = WindowManager.LayoutParams(
            width,
            height,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT
        )

        // x and y count from the top-left corner, so the window starts at the left edge, 200 px
        // down.
        params.gravity = Gravity.TOP or Gravity.START
        params.x = 0
        params.y = 200

        return params
    }

    /**
     * 显示浮窗
     */
    @SuppressLint("InflateParams")
    private fun showFloatingWindow() {
        // No window is shown without an ongoing call.
        if (isShowing || !VoipModule.INSTANCE.isExistCall()) {
            return
        }
        // 添加 VoIP 监听
        VoipModuleResultUtils.addListener(mSimpleVoipModuleListener)
        // The listener is added before the try so the catch can remove it again when inflation or
        // addView fails.
        try {
            if (VoipModule.INSTANCE.mCallInfo?.isGroupCall ?: false) {
                floatingView =
                    LayoutInflater.from(this).inflate(R.layout.layout_voip_floating_window, null)
                initVoipGroupView()
            } else {
                floatingView =
                    LayoutInflater.from(this).inflate(R.layout.layout_voip_floating_window, null)
                initVoipView()
            }

            val params = createWindowLayoutParams()
            windowManager?.addView(floatingView, params)
            // Set only after addView succeeds, so a failed attempt leaves isShowing false and a
            // later show can retry.
            isShowing = true

            // The same params object is handed to the touch handler, which moves the window by
            // changing it in place.
            setupTouchListener(params)

            Logger.info(TAG, "Floating window shown")
        } catch (e: Exception) {
            VoipModuleResultUtils.removeListener(mSimpleVoipModuleListener)
            Logger.error(TAG, "Failed to show floating window: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 隐藏浮窗
     */
    private fun hideFloatingWindow() {
        // The guard makes repeated hides harmless, e.g. returnToVoipActivity followed by
        // onDestroy.
        if (!isShowing) {
            return
        }
        try {
            VoipModuleResultUtils.removeListener(mSimpleVoipModuleListener)
            // Empties both video frames before the window itself is removed.
            clearView()
            windowManager?.removeView(floatingView)
            floatingView = null
            isShowing = false
            Logger.info(TAG, "Floating window hidden")
        } catch (e: Exception) {
            Logger.error(TAG, "Failed to hide floating window: ${e.message}")
        }
    }

    private fun clearView() {
        mSingleOtherFl?.removeAllViews()
        mSingleMyFl?.removeAllViews()
    }

    /**
     * 音视频群初始化
     */
    private fun initVoipGroupView() {
    }

    /**
     * 音视频通话初始化
     */
    private fun initVoipView() {
        mSingleMyFl = floatingView?.findViewById(R.id.fl_local_video)
        mSingleOtherFl = floatingView?.findViewById(R.id.fl_remote_video)
        // Fills both frames once at startup; later changes arrive through the listener.
        freshLocalVideo()
        freshRemoteVideo()
        mSingleMyFl?.setOnClickListener {
            //跳转到VoIP界面
            returnToVoipActivity()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mSingleOtherFl?.setOnClickListener {
            //跳转到VoIP界面
            returnToVoipActivity()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 刷新本地视频
     */
    private fun freshLocalVideo() {
        mSingleMyFl?.let { localVideoLayout -> VoipModule.INSTANCE.setLocalVideo(localVideoLayout, false, true) }
    }

    /**
     * 刷新远端视频
     */
    private fun freshRemoteVideo() {
        mSingleOtherFl?.let { remoteVideoLayout ->
            if (VoipModule.INSTANCE.isInitComplete()) {
                VoipModule.INSTANCE.setRemoteVideo(remoteVideoLayout, true, true)
            }
        }
    }

    /**
     * 设置触摸事件监听器
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener(params: WindowManager.LayoutParams) {
        floatingView?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Uses raw screen coordinates, because the view itself moves during the drag.
                    initialX = params.x
                    initialY = params.y
                    initialTouchX = event.rawX
                    initialTouchY = event.rawY
                    true
                }

                MotionEvent.ACTION_UP -> {
                    val deltaX = event.rawX - initialTouchX
                    val deltaY = event.rawY - initialTouchY
                    // 判断是否是点击事件（移动距离小于 10 像素）
                    if (abs(deltaX) < 10 && abs(deltaY) < 10) {
                        lastClickTime = System.currentTimeMillis()
                    } else {
                        // A real drag snaps the window to the nearest side when released.
                        snapToEdge(params)
                    }
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Example: down at rawX 100 with x 0, move to rawX 150 gives x 50.
                    params.x = initialX + (event.rawX - initialTouchX).toInt()
                    params.y = initialY + (event.rawY - initialTouchY).toInt()
                    windowManager?.updateViewLayout(floatingView, params)
                    true
                }

                else -> false
            }
        }
    }

    /**
     * 回到 VoIP Activity
     */
    private fun returnToVoipActivity() {
        // Removes the overlay and the listener before the call screen opens; the service itself
        // keeps running.
        hideFloatingWindow()
        // 调用 VoipModule 的 openCallActivity 方法跳转到通话界面
        VoipModule.INSTANCE.openCallActivity()
    }

    /**
     * 拖动停靠
     */
    private fun snapToEdge(params: WindowManager.LayoutParams) {
        val screenWidth = resources.displayMetrics.widthPixels
        // Compares the window's left edge with half the width, e.g. width 1080 and x 600 gives 600
        // >= 540, so on density 2.0 the window snaps to 1080 - 240 = 840.
        if (params.x < screenWidth / 2) {
            params.x = 0
        } else {
            params.x = screenWidth - dpToPx(WINDOW_WIDTH_DP)
        }
        windowManager?.updateViewLayout(floatingView, params)
    }

    /**
     * dp 转 px
     */
    private fun dpToPx(dp: Int): Int {
        // Truncates toward zero, e.g. 120 dp at density 2.75 gives 330 px.
        return (dp * resources.displayMetrics.density).toInt()
    }
}
