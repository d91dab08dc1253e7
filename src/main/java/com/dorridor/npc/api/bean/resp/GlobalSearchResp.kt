/*
 * Collects search results into separate mutable lists by kind, all starting empty, so one instance
 * can be filled and reset.
 */
package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.db.Message
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.db.entity.DBMessage

data class GlobalSearchResp(
    var msg: MutableList<DBMessage> = mutableListOf(),
    var note: MutableList<Message> = mutableListOf(),
    var reminder: MutableList<Message> = mutableListOf(),
    var calendar: MutableList<Message> = mutableListOf(),
    var contacts: MutableList<DBContact> = mutableListOf(),
    var groups: MutableList<DBContact> = mutableListOf(),
    var groupUserIds: MutableList<String> = mutableListOf()
) {
    /**
     * Empties each list in place, so outside references to these lists see them empty too.
     */
    fun clear() {
        msg.clear()
        note.clear()
        reminder.clear()
        calendar.clear()
        contacts.clear()
        groups.clear()
        groupUserIds.clear()
    }
}
