package push

/**
 * The pull of messages for notifications: remembers the time of the last message already shown in
 * the foreground, so a notification for it or anything older is not posted again.
 */
object PullNotifyMsgTask {

    @JvmStatic
    var lastForegroundDBMessageTime: Long = 0L

    /** The time of the last notification posted from a pull, and from a push. */
    var lastPullMsgTime: Long = 0L
    var lastPushMsgTime: Long = 0L
}
