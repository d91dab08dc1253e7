package com.dorridor.npc.service.miro

import android.app.NotificationManager
import android.content.Context

/**
 * The notification that an assistant answer finished while the app was in the background; it is
 * taken away when the app comes back to the foreground.
 */
class MiroSSENotificationService {

    companion object {
        const val COMPLETION_NOTIFICATION_ID = 1003
    }

    fun cancelCompletionNotification(context: Context?) {
        (context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(COMPLETION_NOTIFICATION_ID)
    }
}
