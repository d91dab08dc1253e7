/*
 * Callback and query interface for chat message state. Every member has a default body, so
 * implementers override only what they need; queries that are not overridden report unread,
 * unloaded, index 0 or null.
 */
package app.chat

interface MessageStatusListener {
    /**
     * 获取消息状态
     */
    fun getStatus(): String? = null

    /**
     * 判断消息是否已读
     */
    fun isMessageRead(msgId: String?): Boolean = false

    /**
     * 判断消息是否已加载
     */
    fun isMessageLoaded(msgId: String?): Boolean = false

    /**
     * 获取消息内容
     */
    fun getMessageContent(msgId: String?): String? = null

    fun getMessageIndex(msgId: String?): Int = 0

    fun isStreaming(): Boolean = false

    fun onMessageRemoved(msgId: String?) {}

    fun onTurnChanged(turnIndex: Int, type: String?) { }

    fun onTurnFinished(chatId: String?, turnId: String?) {}
}
