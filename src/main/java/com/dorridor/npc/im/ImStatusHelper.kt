/*
 * Keeps chat UI state in memory only. It holds read-more values keyed by a type prefix plus an id,
 * sets of message ids whose animation has played or whose welcome loading is shown, and a set of
 * Things Chain uids that were toggled. Callers reach it through the shared INSTANCE. The only link
 * to storage is saveAnimShownStatus, which passes the collected animation ids to
 * DBMsgExtendManager and then empties that set.
 */
package com.dorridor.npc.im

import com.dorridor.npc.db.util.DBMsgExtendManager

/**
 * IM 聊天状态工具类
 *
 * 主要负责聊天相关的状态维护，不包括数据库，单纯跟UI相关的。
 * UI状态数据，可能被不同地方使用，需要注意维护逻辑保持一致
 */
class ImStatusHelper {
    companion object {
        /**
         * SYNCHRONIZED lazy means that even a concurrent first access builds exactly one instance.
         */
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ImStatusHelper() }
    }

    /**
     * 只拿来做本地使用，不保存到数据库
     * Key为String，前缀代表功能
     */
    private val readMoreMap: MutableMap<String, Int> = mutableMapOf()

    /**
     * key: message ID
     * 保存该消息动画播放状态
     */
    private val animShownList: MutableSet<String> = mutableSetOf()

    /**
     * key: message ID
     * 欢迎页面，加载动画 展示列表
     */
    private val welcomeLoadingList: MutableSet<String> = mutableSetOf()

    /**
     * key: UID
     * Things Chain 展开/收起状态 List
     */
    private val thingChainExpandedList: MutableSet<String> = mutableSetOf()

    /**
     * Adds the type prefix so the same id used by different read-more kinds never collides, e.g.
     * "42" becomes "CHAT_PACKAGE_READ_MORE_42". A null key maps to the bare prefix. Setters reject
     * blank keys, so that entry is never stored.
     */
    private fun getChatPackageReadMoreKey(key: String?): String {
        return "${ReadMoreTypeEnum.CHAT_PACKAGE_READ_MORE.prefix}${key ?: ""}"
    }

    private fun getReadMoreKey(key: String?): String {
        return "${ReadMoreTypeEnum.MSG_READ_MORE.prefix}${key ?: ""}"
    }

    private fun getThreadReadMoreKey(key: String?): String {
        return "${ReadMoreTypeEnum.THREAD_READ_MORE.prefix}${key ?: ""}"
    }

    /**
     * 添加保存动画已经展示过的消息id
     */
    fun addShownAnim(localId: String?) {
        // Blank ids are never stored, so isAnimShown can answer false for them without a lookup.
        if (localId.isNullOrBlank()) return
        animShownList.add(localId)
    }

    /**
     * 添加欢迎页面，加载动画 展示列表
     */
    fun addWelcomeLoading(msgId: String?) {
        if (msgId.isNullOrBlank()) return
        welcomeLoadingList.add(msgId)
    }


    /**
     * 改变ThingsChain展开/收起状态
     */
    fun changeExpanded(uid: String?) {
        if (uid.isNullOrBlank()) return
        // Presence in the set means "opposite of the caller's default", so each call flips the
        // state for that uid.
        if (thingChainExpandedList.contains(uid)) {
            thingChainExpandedList.remove(uid)
        } else {
            thingChainExpandedList.add(uid)
        }
    }

    /**
     * 清空动画记录
     */
    fun clearAnimShown() {
        animShownList.clear()
    }

    /**
     * 判断ChatPackage ReadMore 是否未记录（或记录值为0）
     */
    fun getChatPackageReadMore(key: String?): Boolean {
        // True when no value is stored or the stored value is 0. Any other value, including a
        // negative one, gives false. A null or blank key always yields true because setters never
        // store under it.
        return (readMoreMap[getChatPackageReadMoreKey(key)]
            ?: 0) == 0
    }

    /**
     * 判断ReadMore 是否未记录（或记录值为0）
     */
    fun getReadMore(key: String?): Boolean {
        return (readMoreMap[getReadMoreKey(key)] ?: 0) == 0
    }

    /**
     * 判断Thread ReadMore 是否未记录（或记录值为0）
     */
    fun getThreadReadMore(key: String?): Boolean {
        return (readMoreMap[getThreadReadMoreKey(key)]
            ?: 0) == 0
    }

    /**
     * 查询该消息动画是否已经展示过
     */
    fun isAnimShown(localId: String?): Boolean {
        return when {
            // Blank ids are skipped here too, matching addShownAnim.
            localId.isNullOrBlank() -> false
            else -> animShownList.contains(localId)
        }
    }

    /**
     * 判断ThingsChain展开/收起状态
     * 默认值：true
     */
    fun isExpanded(uid: String?, defaultValue: Boolean = true): Boolean {
        return when {
            uid.isNullOrBlank() -> defaultValue
            else -> {
                val isExist = thingChainExpandedList.contains(uid)
                // Worked cases. With default true, an absent uid gives !false == true, which is
                // true, and a present uid gives false. With default false, absent gives false and
                // present gives true.
                !isExist == defaultValue
            }
        }
    }

    /**
     * 判断是否在欢迎页承接展示列表中
     */
    fun isWelcomeLoading(msgId: String?): Boolean {
        return when {
            msgId.isNullOrBlank() -> false
            else -> welcomeLoadingList.contains(msgId)
        }
    }

    /**
     * 删除欢迎页面，加载动画 展示列表
     */
    fun removeWelcomeLoading(msgId: String?) {
        if (msgId.isNullOrBlank()) return
        welcomeLoadingList.remove(msgId)
    }

    /**
     * 将展示过动画的 message 状态进行保存记录
     * 不强制进行保存，如果共享List内容为空，则不进行操作
     */
    fun saveAnimShownStatus() {
        if (animShownList.isNotEmpty()) {
            // Copies the set into an array so it can be spread into the vararg update.
            val arrays = animShownList.toTypedArray()
            DBMsgExtendManager.updateAnimStatus(*arrays)
            // Clearing after the update keeps the next save from resending the same ids. An empty
            // set makes no database call.
            clearAnimShown()
        }
    }

    /**
     * 保存 ChatPackage ReadMore 文本行数限制 changes
     */
    fun setChatPackageReadMore(key: String?, value: Int) {
        // Blank keys are ignored, which keeps the key-less prefix entry unset.
        if (key.isNullOrBlank()) return
        readMoreMap[getChatPackageReadMoreKey(key)] = value
    }

    /**
     * 保存 ReadMore 文本行数限制 changes
     */
    fun setReadMore(key: String?, value: Int) {
        if (key.isNullOrBlank()) return
        readMoreMap[getReadMoreKey(key)] = value
    }

    /**
     * 保存 Thread ReadMore 默认消息数限制 changes
     */
    fun setThreadReadMore(key: String?, value: Int) {
        if (key.isNullOrBlank()) return
        readMoreMap[getThreadReadMoreKey(key)] = value
    }


    /**
     * 枚举 ReadMore 状态 Key描述
     */
    enum class ReadMoreTypeEnum(val prefix: String, val lineCount: Int, desc: String) {
        MSG_READ_MORE("MSG_EXPAND_", 60, "聊天消息 read more 前缀，显示文本行数"),

        CHAT_PACKAGE_READ_MORE("CHAT_PACKAGE_READ_MORE_", 6, "转发包中 read more 前缀，显示文本行数"),

        THREAD_READ_MORE("THREAD_READ_MORE_", 20, "thread read more 前缀, Thread默认显示消息条数"),

        TOPIC_PREVIEW("TOPIC_PREVIEW_", 4, "Topic详情预览显示"),
        TOPIC_PREVIEW_LINK("TOPIC_PREVIEW_LINK_", 1, "Topic详情预览Link显示"),

        SMART_REPLY_SUGGESTION("SMART_REPLY_SUGGESTION_", 6, "Smart Reply主动性建议显示");
    }
}
