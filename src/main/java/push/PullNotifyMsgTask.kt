package push

/**
 * The pull of messages for notifications: remembers the time of the last message already shown in
 * the foreground, so a notification for it or anything older is not posted again.
 */
object PullNotifyMsgTask {

    @JvmStatic
    var lastForegroundDBMessageTime: Long = 0L

    fun getLastPullMsgTime(): Long = lastForegroundDBMessageTime
}
