package notification

import android.app.Notification
import android.app.NotificationManager
import com.dorridor.npc.R

/** The app's notification channels: id and name (string resources) and how each alerts. */
enum class NotifyChannelType(
    val typeId: Int,
    val typeName: Int,
    val importance: Int,
    val isVibration: Boolean,
    val isLights: Boolean,
    val isShowBadge: Boolean,
    val isMute: Boolean,
    val isAllowBubbles: Boolean = false,
    val lockscreenVisibility: Int = Notification.VISIBILITY_PRIVATE
) {
    NOTIFY_MESSAGE(R.string.channel_id_msg_notification, R.string.channel_name_msg_notification,
        NotificationManager.IMPORTANCE_HIGH, true, true, true, false),
    NOTIFY_VOICE(R.string.channel_id_voice_or_video_notification, R.string.channel_name_voice_or_video_notification,
        NotificationManager.IMPORTANCE_HIGH, true, true, false, false),
    NOTIFY_MUTE(R.string.channel_id_mute_notification, R.string.channel_name_mute_notification,
        NotificationManager.IMPORTANCE_LOW, false, false, false, true),
    NOTIFY_OTHER(R.string.channel_id_other_notification, R.string.channel_name_other_notification,
        NotificationManager.IMPORTANCE_DEFAULT, false, false, true, false);
}
