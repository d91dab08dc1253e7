/*
 * Brings contacts up to date with the newest message time of their sessions, where a session's
 * sessionId is matched against a contact's contactId. Every matching contact is loaded in one
 * query and changed inside one transaction. A contact's recentUseTime is only ever moved forward,
 * and contacts that are not single-chat tasks also get a newer lastOnlineTime and a recomputed
 * online status.
 */
package com.dorridor.npc.db

import app.log.Logger
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBSession
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.realmInstance
import com.dorridor.npc.ui.contacts.constant.ContactOnlineEnum

internal fun updateContactsUpdateTimeForSessions(updateSessions: List<DBSession>) {
    val contactsIds = updateSessions.map { contact -> contact.sessionId }
    // With duplicate sessionIds, associateBy keeps the last session in the list.
    val sessionsIdsMap = updateSessions.associateBy({ it.sessionId }, { it })
    // If realmInstance is null, nothing is updated; use closes the instance afterward.
    realmInstance?.use { realm ->
        val findAll = realm.query(DBContact::class.java)
            .`in`(DBContact::contactId.name, contactsIds.toTypedArray())
            .findAll()
        // This returns from the whole function before any transaction is opened when no contact
        // matches.
        if (findAll.isNullOrEmpty()) return
        realm.performExecuteTransaction {
            for (item in findAll) {
                val currentSession = sessionsIdsMap[item.contactId] ?: continue
                // Equal or older message times leave the contact untouched and unlogged.
                if (currentSession.msgCreateTime > item.recentUseTime) {
                    item.recentUseTime = currentSession.msgCreateTime
                    if (item.taskType != TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode) {
                        if (currentSession.msgCreateTime > item.lastOnlineTime) {
                            item.lastOnlineTime = currentSession.msgCreateTime
                            item.onlineStatus =
                                if (System.currentTimeMillis() - item.lastOnlineTime < 5 * 60 * 1000)
                                    ContactOnlineEnum.ONLINE.typeCode
                                else
                                    ContactOnlineEnum.OFFLINE.typeCode
                        }
                    }
                    Logger.log(
                        DBManager.TAG,
                        "updateContactsUpdateTimeForSessions contact:${item.name} recentUseTime:${item.recentUseTime} lastOnlineTime:${item.lastOnlineTime}"
                    )
                }
            }
        }
    }
}
