/*
 * Builds DBGroup rows from server JSON and fills their pinyin fields here, because the constructor
 * is told not to. It then upserts all the rows in one Realm transaction. The sort and first-letter
 * fields come from the alias-or-name key, while namePinyin fields always come from groupName.
 */
package com.dorridor.npc.db

import com.dorridor.npc.db.entity.DBGroup
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.util.PinyinUtil
import org.json.JSONObject

// 保存群组列表
internal fun syncContactGroups(list: List<JSONObject>) {
    val dbGroups: List<DBGroup> = list.map {
        val dbGroup = DBGroup(it, isConvertPinyin = false)
        // groupAlias is the receiver and groupName is passed to orStr as the fallback.
        var sortContent = dbGroup.groupAlias.orStr(*arrayOf(dbGroup.groupName))
        dbGroup.pinyinSort = PinyinUtil.toSortPinyin(sortContent, false)
        dbGroup.pinyinFirst = PinyinUtil.toPinyinFirst(sortContent)
        dbGroup.namePinyin = PinyinUtil.toPinyin(dbGroup.groupName)
        dbGroup.namePinyinFirst = PinyinUtil.toPinyinFirst(dbGroup.groupName)
        dbGroup
    }.toList()
    // An empty list never opens a Realm instance.
    if (dbGroups.isNotEmpty()) {
        getRealmInstance()?.use { realm ->
            realm.performExecuteTransaction {
                it.insertOrUpdate(dbGroups)
            }
        }
    }
}
