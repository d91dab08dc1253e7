/*
 * Keeps an SSE workflow connection alive in the background by running a foreground service.
 * Callers use the companion's run with a work id, which is stored in the shared mWorkId before the
 * service class chosen for the platform level is started; stop stops it. On creation the service
 * takes a partial CPU wake lock, a high-performance Wi-Fi lock and a network callback, and
 * onStartCommand posts the ongoing notification, enters the foreground and asks MiroRoomManager
 * for the engine of mWorkId to start its SSE connection. When a validated network appears, the
 * callback restarts the connection if the engine's disposable is missing or disposed, and
 * onDestroy releases the locks and the callback and clears the shared state.
 */
package com.dorridor.npc.service.miro

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import android.os.IBinder
import android.os.PowerManager

import androidx.core.app.NotificationCompat

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tamsiree.rxkit.RxServiceTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.model.miro.MiroWorkflowEngine
import app.log.Logger
import com.dorridor.npc.ui.activity.LaunchActivity
import com.dorridor.npc.ui.miro.MiroRoomManager
import com.dorridor.npc.util.PermissionHelper

import notification.NotificationType

/**
 * 保持SSE申请队列的前台服务
 *
 * 该服务会在应用退到后台时继续运行，以确保SSE申请队列能够正常工作.
 *
 * - WakeLock 保持 CPU 运行
 * - WiFiLock 确保 WiFi 不进入省电模式
 * - 网络恢复时检查 SSE 连接，必要时重连
 */
open class MiroSSEService : Service() {

    /**
     * Set by startSSERequest and null until onStartCommand runs, so network callbacks that arrive
     * earlier do nothing.
     */
    private var mWorkflowEngine: MiroWorkflowEngine? = null

    private var mConnectivityManager: ConnectivityManager? = null
    /**
     * Kept with the manager so unregisterNetworkCallback removes exactly the callback that was
     * registered.
     */
    private var mNetworkCallback: ConnectivityManager.NetworkCallback? = null

    companion object {
        const val TAG = "MyMiroSSEService"
        /**
         * 300,000 ms; every acquire uses it, so the lock lapses by itself if renewals stop.
         */
        const val WAKELOCK_TIMEOUT = 5 * 60 * 1000L  // 5分钟超时
        private const val WAKELOCK_RENEW_INTERVAL = 10 * 1000L  // 10秒续期间隔
        /**
         * startForeground and cancelNotification use the same id, so they act on the same
         * notification.
         */
        const val KEEP_ALIVE_NOTIFICATION_ID = 1002

        /**
         * Shared between the companion and the service instance: run writes it, startSSERequest
         * reads it and onDestroy clears it.
         */
        var mWorkId: String? = null

        // 静态 WakeLock 引用
        internal var sWakeLock: PowerManager.WakeLock? = null

        // 上次续期时间（防抖）
        private var sLastRenewTime: Long = 0L

        // 获取当前平台对应的 Service 类
        private fun currentServiceClass(): Class<out Service> {
            // From API 34 (Android 14) a different service class is used; run, stop and the
            // running check all call this, so they target the same class.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                MiroSSERemotingMsgService::class.java
            } else {
                MiroSSEService::class.java
            }
        }

        // 续期 WakeLock（带防抖）
        @SuppressLint("WakelockTimeout")
        fun renewWakeLock() {
            // Renewal is skipped entirely while App.isNewInstall is set.
            if (App.isNewInstall) {
                return
            }
            val now = System.currentTimeMillis()
            // Debounce example: a renewal at t=0 sets sLastRenewTime; a call at t=4,000 ms returns
            // here because 4,000 < 10,000, while a call at t=12,000 ms renews. The initial value
            // of 0 lets the first call through.
            if (now - sLastRenewTime < WAKELOCK_RENEW_INTERVAL) {
                return
            }
            // The time is recorded before the attempt, so a renewal that throws still blocks
            // further attempts for 10 seconds.
            sLastRenewTime = now
            try {
                sWakeLock?.let {
                    // Releasing first and then acquiring restarts the 5-minute timeout from now
                    // and leaves a single hold on the lock; nothing happens if no service has
                    // created the lock.
                    if (it.isHeld) it.release()
                    it.acquire(WAKELOCK_TIMEOUT)
                    Logger.info(TAG, "WakeLock renewed")
                }
            } catch (e: Exception) {
                Logger.warn(TAG, "Failed to renew WakeLock: ${e.message}")
            }
        }

        // 释放 WakeLock（静态方法，供服务销毁时调用）
        internal fun releaseWakeLockInternal() {
            try {
                sWakeLock?.let {
                    if (it.isHeld) {
                        it.release()
                        Logger.info(TAG, "WakeLock released")
                    }
                }
                // Clearing the reference makes renewWakeLock a no-op until a new service creates a
                // lock, and resetting the time lets that lock's first renewal through at once.
                sWakeLock = null
                sLastRenewTime = 0L
            } catch (e: Exception) {
                Logger.warn(TAG, "Failed to release WakeLock: ${e.message}")
            }
        }

        /**
         * Returns true only when a start request was issued; false for an empty id, missing
         * notification permission, an already running service or a start that throws.
         */
        fun run(workId: String?) : Boolean {
            if (workId.isNullOrEmpty()) return false

            // The id is stored before the checks below, so it is updated even when this call
            // returns false.
            mWorkId = workId

            // 前台服务需要通知权限，否则不能启动
            if (!PermissionHelper.hasPermission(App.appContext, Manifest.permission.POST_NOTIFICATIONS)) {
                Logger.info(TAG, "startService: notification permission not granted, cannot use foreground service")
                return false
            }

            // A service that is already running is not started again, so it reads the new id only
            // on a later onStartCommand.
            val isRunning = RxServiceTool.isRunningService(App.appContext, currentServiceClass().name)
            if (isRunning) return false

            try {
                val intent = Intent(App.appContext, currentServiceClass())
                // startForegroundService requires the service to call startForeground soon after
                // starting, which onStartCommand does first.
                App.appContext.startForegroundService(intent)
                return true
            } catch (e: Exception) {
                Logger.log("Run TankaKeepAliveService failed!")
                return false
            }
        }

        fun stop() {
            try {
                val intent = Intent(App.appContext, currentServiceClass())
                App.appContext.stopService(intent)
            } catch (e: Exception) {
                Logger.log("Stop TankaKeepAliveService failed!")
            }
        }
    }

    /**
     * 闹钟广播接收器
     */
    class AlarmBroadcastReceiver : android.content.BroadcastReceiver() {
        /**
         * Only forwards to the analytics hook and logs; the alarm triggers no other work.
         */
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            Logger.log("AlarmBroadcastReceiver ==>")
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Returning null makes the service start-only, so it cannot be bound.
        return null
    }

    override fun onCreate() {
        // The locks and the network callback are set up here, before onStartCommand, so they exist
        // even if entering the foreground or starting SSE fails.
        super.onCreate()
        Logger.warn(TAG, "TankaKeepAliveService: onCreate =>")

        // 1. 获取 CPU 唤醒锁（防止灭屏后 CPU 休眠）
        acquireWakeLock()

        // 2. 获取 WiFi 锁（防止 WiFi 进入省电模式）
        acquireWifiLock()

        // 3. 注册网络状态监听
        registerNetworkCallback()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Each release helper catches its own exceptions, so a failure in one does not skip the
        // others.
        releaseWakeLock()
        releaseWifiLock()
        unregisterNetworkCallback()

        // Clears the shared id so it does not outlive this service instance.
        mWorkId = null
        mWorkflowEngine = null;

        Logger.warn(TAG, "TankaKeepAliveService onDestroy =>")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        try {

            // 1. 构建通知
            val notification = createNotification()

            // 2. 启动前台服务
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 the data sync foreground service type is passed explicitly; older
                // levels use the two-argument form.
                startForeground(
                    KEEP_ALIVE_NOTIFICATION_ID,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else {
                startForeground(KEEP_ALIVE_NOTIFICATION_ID, notification)
            }

            // 启动 SSE 连接
            startSSERequest()

            Logger.info(TAG, "onStartCommand")
        } catch (t: Throwable) {
            Logger.warn(TAG, "启动前台服务失败 => ${t.message}")
        }
        // START_STICKY asks the system to recreate the service after it is killed; because of the
        // catch above, it is returned even when entering the foreground failed.
        return START_STICKY
    }

    /**
     * 创建前台服务通知
     */
    private fun createNotification(): Notification {
        val channelId = getString(NotificationType.NOTIFY_MUTE.typeId)
        val iconLogo = R.drawable.icon_notification_logo
        val title = getString(R.string.app_name)
        val message = getString(R.string.miro_ai_answer_generating)

        val intent = Intent(App.appContext, LaunchActivity::class.java)
        // FLAG_IMMUTABLE is required for PendingIntents from API 31; FLAG_UPDATE_CURRENT updates
        // an existing PendingIntent with request code 0 instead of keeping the old one.
        val pendingFlags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        PushAutoTrackHelper.hookIntentGetActivity(this, 0, intent, pendingFlags)
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, pendingFlags)
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 0, intent, pendingFlags)

        // Ongoing, not auto-cancelled and with immediate foreground behaviour, so the notification
        // shows at once and the user cannot dismiss it while the service runs.
        val notification =  NotificationCompat.Builder(this, channelId)
            .setSmallIcon(iconLogo)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(pendingIntent)
            .setCategory(NotificationCompat.CATEGORY_STATUS)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setOngoing(true)  // 用户不可清除
            .setShowWhen(false) // 不显示时间
            .setAutoCancel(false)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .build()
        return notification
    }

    /**
     * 启动 SSE 连接
     */
    private fun startSSERequest() {
        // Reads the mWorkId set by run. With no engine for it, the service asks the companion stop
        // to end it instead of holding locks with nothing to keep alive.
        mWorkflowEngine = MiroRoomManager.instance.getWorkflowEngine(mWorkId)
        if (mWorkflowEngine == null) {
            stop()
            return
        }
        mWorkflowEngine?.startSSEConnection()
    }

    /**
     * 获取 CPU 唤醒锁（防止灭屏后 CPU 休眠）
     */
    @SuppressLint("WakelockTimeout")
    private fun acquireWakeLock() {
        try {
            // PARTIAL_WAKE_LOCK keeps the CPU running while the screen may turn off.
            val powerManager = getSystemService(Context.POWER_SERVICE) as? PowerManager
            // Stored in the companion so the static renewWakeLock can renew it.
            sWakeLock = powerManager?.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "MiroSSE:WakeLock"
            )
            // 设置超时，防止永远持有
            sWakeLock?.acquire(WAKELOCK_TIMEOUT)
            Logger.info(TAG, "WakeLock acquired")
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to acquire WakeLock: ${e.message}")
        }
    }

    /**
     * 释放 CPU 唤醒锁（委托给静态方法）
     */
    private fun releaseWakeLock() {
        releaseWakeLockInternal()
    }

    /**
     * Held from onCreate to onDestroy; unlike the wake lock, it is acquired without a timeout.
     */
    private var mWifiLock: WifiManager.WifiLock? = null

    /**
     * 获取 WiFi 锁（防止 WiFi 进入省电模式）
     */
    private fun acquireWifiLock() {
        try {
            val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            // WIFI_MODE_FULL_HIGH_PERF keeps the Wi-Fi radio active instead of in power saving
            // while the lock is held.
            mWifiLock = wifiManager?.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "MiroSSE:WiFiLock")
            mWifiLock?.acquire()
            Logger.info(TAG, "WiFiLock acquired")
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to acquire WiFiLock: ${e.message}")
        }
    }

    /**
     * 释放 WiFi 锁
     */
    private fun releaseWifiLock() {
        try {
            // The isHeld check skips release when the lock was never created or never acquired.
            if (mWifiLock?.isHeld == true) {
                mWifiLock?.release()
                Logger.info(TAG, "WiFiLock released")
            }
            mWifiLock = null
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to release WiFiLock: ${e.message}")
        }
    }

    /**
     * 注册网络状态监听
     */
    private fun registerNetworkCallback() {
        try {
            mConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // With VALIDATED, the callback only sees networks the system has confirmed reach the
            // internet, so no reconnect is tried on a network without working access.
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .build()

            mNetworkCallback = object : ConnectivityManager.NetworkCallback() {
                // The platform also calls onAvailable right after registration for a network that
                // already matches; at that point mWorkflowEngine is still null, so the check
                // returns early.
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    Logger.info(TAG, "Network available, checking SSE connection")
                    checkAndReconnectSSE()
                }

                // Capability changes and losses are only logged; reconnection happens only in
                // onAvailable.
                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    val hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    Logger.info(TAG, "Network capabilities changed, hasInternet=$hasInternet")
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    Logger.info(TAG, "Network lost")
                }
            }

            mConnectivityManager?.registerNetworkCallback(networkRequest, mNetworkCallback!!)
            Logger.info(TAG, "Network callback registered")
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to register network callback: ${e.message}")
        }
    }

    /**
     * 检查 SSE 连接状态，必要时重连
     */
    private fun checkAndReconnectSSE() {
        try {
            // Without an engine (before onStartCommand, or after a failed lookup) there is nothing
            // to reconnect.
            val engine = mWorkflowEngine ?: return
            val disposable = engine.mDisposable
            // An undisposed mDisposable counts as an active stream; null or disposed starts a new
            // connection on the same engine.
            if (disposable == null || disposable.isDisposed) {
                Logger.info(TAG, "SSE connection lost, reconnecting...")
                mWorkflowEngine?.startSSEConnection()
            } else {
                Logger.info(TAG, "SSE connection is active")
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to reconnect SSE: ${e.message}")
        }
    }

    /**
     * 注销网络状态监听
     */
    private fun unregisterNetworkCallback() {
        try {
            // Only a registered callback is unregistered, and the fields are cleared after a
            // successful call, so a second call does nothing.
            mNetworkCallback?.let { callback ->
                mConnectivityManager?.unregisterNetworkCallback(callback)
                Logger.info(TAG, "Network callback unregistered")
            }
            mNetworkCallback = null
            mConnectivityManager = null
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to unregister network callback: ${e.message}")
        }
    }

    /**
     * 取消前台服务通知
     */
    private fun cancelNotification() {
        val notificationManager = getSystemService(NotificationManager::class.java)
        // Cancels by the same id that startForeground used.
        notificationManager?.cancel(KEEP_ALIVE_NOTIFICATION_ID)
    }
}
