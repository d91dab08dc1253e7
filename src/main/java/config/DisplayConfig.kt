package config

import com.dorridor.npc.util.ChatLockUtil

/** What the screens may show: file names stay hidden while the chats are locked. */
object DisplayConfig {
    fun isHideFileName(): Boolean = ChatLockUtil.isLocked()
}
