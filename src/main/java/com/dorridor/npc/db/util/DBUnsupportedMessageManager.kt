/*
 * Keeps a Realm table of messages whose type and version the client could not handle, with each
 * message's raw JSON kept so it can be replayed later. A one-time sweep, gated by a stored
 * setting, finds the stored rows that MessageTypeEnum now covers, deletes them and passes their
 * JSON back to DBManager.addOrUpdateMessages. Each method opens its own Realm instance and closes
 * it on return.
 */
package com.dorridor.npc.db.util

import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.chat.DBUnsupportedMessage
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.util.AccountManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

object DBUnsupportedMessageManager {

    fun addOrUpdateUnsupportedMessage(list: List<DBUnsupportedMessage>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.insertOrUpdate(list)
            }
        }
    }

    /**
     * Stores the message only when MessageTypeEnum reports its type and version as unsupported,
     * keeping the whole JSON object as a string.
     */
    fun checkAddOrUpdateUnsupportedMessage(msg: DBMessage?, msgObj: JSONObject) {
        if (msg == null || !MessageTypeEnum.isUnsupportedMsg(msg.type, msg.version)) {
            return
        }
        val dbUnsupportedMessage = DBUnsupportedMessage()
        dbUnsupportedMessage.organizationId = msg.organizationId
        dbUnsupportedMessage.msgLocalId = msg.localId
        dbUnsupportedMessage.msgJson = msgObj.toString()
        dbUnsupportedMessage.msgType = msg.type
        dbUnsupportedMessage.msgVersion = msg.version
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.insertOrUpdate(dbUnsupportedMessage)
            }
        }
    }

    /**
     * Runs only with an access token and while the stored setting is below 260513001. With the
     * default "0", the sweep runs on the IO dispatcher and writes the setting last, so later calls
     * return early.
     */
    fun checkUnsupportedMessage() {
        if (!AccountManager.getInstance().hasAccessToken()) {
            return
        }
        var lastCheckVersionCode =
            DBManager.getSetting("last_check_unsupported_message_version_code", "0").toLong()
        if (lastCheckVersionCode >= 260513001L) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            // The rows are unmanaged copies, so their JSON can still be read after
            // delSupportedMessages removes them from Realm.
            val allSupportedMsgs = getAllSupportedMessage()
            //remove supported messages
            delSupportedMessages(allSupportedMsgs)
            //add messages to be supported again
            val msgJsons = allSupportedMsgs?.filter {
                !it.msgJson.isNullOrEmpty()
            }?.map {
                JSONObject(it.msgJson!!)
            }
            if (!msgJsons.isNullOrEmpty()) {
                DBManager.addOrUpdateMessages(msgs = msgJsons.toList())
            }
            // Written even when nothing was replayed, so an empty table still marks the sweep as
            // done.
            DBManager.addOrUpdateSetting(
                "last_check_unsupported_message_version_code", "260513001"
            )
        }
    }

    /**
     * Matches rows by msgLocalId, so every stored row that shares a local id with a list entry is
     * removed.
     */
    fun delSupportedMessages(list: List<DBUnsupportedMessage>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        getRealmInstance()?.use { realm ->
            val delRs = realm.query(DBUnsupportedMessage::class.java)
                .`in`("msgLocalId", list.map { it.msgLocalId }.toTypedArray())
                .findAll()
            realm.performExecuteTransaction {
                delRs.deleteAllFromRealm()
            }
        }
    }

    /**
     * Builds one OR-joined query with a group for each enum entry whose typeCode is in 1..999. A
     * row of type 5 and version 2 matches an entry with code 5 and version 3, but not one with
     * version 1.
     */
    fun getAllSupportedMessage(): List<DBUnsupportedMessage>? {
        return getRealmInstance()?.use { realm ->
            val rs = realm.query(DBUnsupportedMessage::class.java)
            MessageTypeEnum.values().filter { it.typeCode in 1..999 }.forEachIndexed { index, it ->
                if (index > 0) {
                    rs.or()
                }
                rs.beginGroup().equalTo("msgType", it.typeCode)
                    .lessThanOrEqualTo("msgVersion", it.version).endGroup()
            }
            // Copies the results out because use closes this Realm instance, and this return
            // leaves the whole function.
            return realm.copyFromRealm(rs.findAll())
        }
    }
}
