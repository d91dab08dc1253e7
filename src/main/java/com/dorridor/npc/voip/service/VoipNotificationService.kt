package com.dorridor.npc.voip.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dorridor.npc.R
import com.dorridor.npc.voip.module.VoipModule
import com.dorridor.npc.voip.ui.VoipActivity
import com.dorridor.npc.voip.ui.VoipGroupActivity

/**
 * 悬浮窗通话的前台通知：显示对方和通话类型，点击回到通话页面
 */
class VoipNotificationService {
    companion object {
        private const val CHANNEL_ID = "voip_floating"
    }

    fun createFloatingNotification(context: Context, username: String, callType: String): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, callType, NotificationManager.IMPORTANCE_LOW))
        }
        val screen = if (VoipModule.INSTANCE.mCallInfo?.isGroupCall == true) VoipGroupActivity::class.java else VoipActivity::class.java
        val open = PendingIntent.getActivity(
            context, 0, Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon_notification_logo)
            .setContentTitle(username)
            .setContentText(callType)
            .setOngoing(true)
            .setContentIntent(open)
            .build()
    }
}
