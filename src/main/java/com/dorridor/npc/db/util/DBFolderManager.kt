package com.dorridor.npc.db.util

import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBFolder
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.enums.msg.SystemTypeEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.util.AccountManager

/** Reads of the chat folders (each holds the ids of its sessions, relatedIds). */
object DBFolderManager {

    fun getFolder(folderId: String?): DBFolder? = getRealmInstance()?.use { realm ->
        realm.query(DBFolder::class.java).equalTo("folderId", folderId).findFirst()?.let { realm.copyFromRealm(it) }
    }

    /** The newest unread session of the folder, with the same filters as the unread search of all chats. */
    fun getFirstUnreadDBSessionByFolderId(
        folderId: String?,
        excludeSupportAgent: List<String> = emptyList(),
        isFilterEmail: Boolean = false,
        filterChannelTypeList: List<Int?>? = null,
        isFilterAiAssistant: Boolean = false
    ): DBSession? {
        val ids = getFolder(folderId)?.relatedIds ?: return null
        val first = DBManager.getDBSessionByFirstUnread(excludeSupportAgent, isFilterEmail, filterChannelTypeList, isFilterAiAssistant)
        if (first != null && first.sessionId in ids) return first
        return ids.mapNotNull { DBManager.getDBSession(it) }
            .filter { (it.unReadCount > 0 || it.isMarkUnread) && !it.mute && !it.isArchived && it.sessionId !in excludeSupportAgent &&
                (!isFilterEmail || it.subTaskType != SystemTypeEnum.UNREAD_EMAILS.typeCode) &&
                filterChannelTypeList?.contains(it.channelType) != true &&
                (!isFilterAiAssistant || it.sessionId != AccountManager.getInstance().accountId) }
            .maxByOrNull { it.msgSortTime }
    }
}
