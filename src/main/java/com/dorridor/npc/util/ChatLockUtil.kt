package com.dorridor.npc.util

import com.dorridor.npc.api.bean.model.wiki.WikiItem
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.entity.PreviewInfo

/**
 * The chat lock: with a security key set, chats stay locked until the key is entered (setVerified);
 * the app locks again when it is told so (setLocked). Also holds, for the screen that opens next,
 * the messages or items it is to show (the browser reads them, its caller clears them).
 */
object ChatLockUtil {

    private var locked = false
    private var verified = false
    private var keepUnlocked = false
    private var lockOpened = false
    private var lockChanged = false

    private var msgIdList: List<String>? = null
    private var browseMessages: List<DBMessage>? = null
    private var wikiItems: List<WikiItem>? = null
    private var previewList: List<PreviewInfo>? = null
    private val audioTranslatedMsgIds: MutableSet<String> = HashSet()

    /** The lock is on when the user turned it on (setting me_setting_tanka_lock) and has a security key. */
    fun isLockEnabled(): Boolean =
        DBManager.getSetting("me_setting_tanka_lock", "0") == "1" && AccountManager.getInstance().hasSecurityKey

    /** Whether the app waits for the security key. */
    fun isLocked(): Boolean = isLockEnabled() && locked && !keepUnlocked

    /** Whether a chat's content is hidden: the lock is on and the key was not entered since. */
    fun isChatLocked(sessionId: String?): Boolean =
        !sessionId.isNullOrEmpty() && isLockEnabled() && !verified && !lockOpened && !keepUnlocked

    fun isLocked(sessionId: String?): Boolean = isChatLocked(sessionId)
    fun isLock(sessionId: String?): Boolean = isChatLocked(sessionId)
    fun isSessionLocked(sessionId: String?): Boolean = isChatLocked(sessionId)
    fun hasLockedSession(sessionIds: List<String>?): Boolean = sessionIds.orEmpty().any { isChatLocked(it) }

    fun setLocked(value: Boolean) {
        locked = value
        if (value) {
            verified = false
            lockOpened = false
        }
    }

    fun setVerified(value: Boolean) {
        verified = value
        if (value) locked = false
    }

    fun setLockVerified(value: Boolean) = setVerified(value)
    fun setLockOpened(value: Boolean) { lockOpened = value }
    fun setKeepUnlocked(value: Boolean) { keepUnlocked = value }
    fun setLockChanged(value: Boolean) { lockChanged = value }

    /** Bumped when the lock setting changes, so the server's theme data is fetched again. */
    fun getThemeVersion(): Int = if (lockChanged) 2 else 1

    fun setMsgIdList(ids: List<String>?) { msgIdList = ids }
    fun getMsgIdList(): List<String>? = msgIdList

    fun setBrowseMessages(messages: List<DBMessage>?) { browseMessages = messages }
    fun getFileMessages(): List<DBMessage>? = browseMessages
    fun getPreviewList(): List<PreviewInfo>? = previewList
    fun setPreviewList(list: List<PreviewInfo>?) { previewList = list }
    fun clearBrowseMessages() { browseMessages = null }

    fun cacheWikiItems(items: List<WikiItem>?) { wikiItems = items }
    fun getWikiItems(): List<WikiItem>? = wikiItems

    fun getAudioTranslatedMsgIds(): MutableSet<String> = audioTranslatedMsgIds

    fun clear() {
        msgIdList = null
        browseMessages = null
        wikiItems = null
        previewList = null
    }
}
