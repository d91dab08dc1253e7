package com.dorridor.npc.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.voip.service.VoipFloatingWindowService
import com.dorridor.npc.voip.ui.VoipGroupActivity

/**
 * Keeps a call alive while its screen is in the background: a foreground service with an ongoing
 * notification that returns to the call. Its floating window (VoipFloatingWindowService) shows the
 * call as a small window over other apps instead of its full screen.
 */
class VoipLiveService : Service() {

    companion object {
        private const val CHANNEL_ID = "voip_live"
        private const val NOTIFICATION_ID = 1201

        @Volatile
        private var running = false

        fun startService(context: Context) {
            val intent = Intent(context, VoipLiveService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent) else context.startService(intent)
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, VoipLiveService::class.java))
        }

        fun isRunning(): Boolean = running

        fun startFloatingWindow() = VoipFloatingWindowService.show(App.appContext)

        fun stopFloatingWindow() = VoipFloatingWindowService.hide(App.appContext)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        running = true
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Calls", NotificationManager.IMPORTANCE_LOW))
        }
        val open = PendingIntent.getActivity(
            this, 0, Intent(this, VoipGroupActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        startForeground(
            NOTIFICATION_ID, NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_notification_logo)
                .setContentTitle(getString(R.string.app_name))
                .setOngoing(true)
                .setContentIntent(open)
                .build()
        )
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        running = false
        super.onDestroy()
    }
}
