/*
 * Interface for a chat folder record whose default initWithValue runs the base initialization
 * first, then reads the name, order, colour gradient and related id list from JSON.
 */
package com.dorridor.npc.db.entity

import com.dorridor.npc.db.entity.base.IBaseDB
import com.dorridor.npc.extension.checkValue
import io.realm.RealmList
import org.json.JSONObject

interface IDBFolder : IBaseDB {
    /**
     * 会话列表分组
     */
    var folderId: String?

    var folderName: String?

    var order: Int

    var colorGradient: String?

    var relatedIds: RealmList<String>

    override fun initWithValue(obj: JSONObject?) {
        if (obj == null) return
        super.initWithValue(obj)
        folderId = obj.checkValue("folderId") as String?
        folderName = obj.checkValue("folderName") as String?
        val order = obj.checkValue("order", Int::class.java)
        this.order = order ?: 0
        colorGradient = obj.checkValue("colorGradient") as String?
        val relatedIdsArr = obj.optJSONArray("relatedIds")
        // Ids are appended to whatever relatedIds already holds, and a missing array leaves the
        // list as it is.
        if (relatedIdsArr != null) {
            for (i in 0 until relatedIdsArr.length()) {
                val relatedId = relatedIdsArr.optString(i)
                relatedIds.add(relatedId)
            }
        }
    }
}
