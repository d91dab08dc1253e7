/*
 * Fills a voter's id, name, avatar URL and vote time from JSON, leaving everything untouched when
 * given null.
 */
package com.dorridor.npc.db.entity.interfaces

import com.dorridor.npc.extension.checkValue
import org.json.JSONObject

interface IDBVoteUser {

    var userId: String?
    var fullName: String?
    var headImgUrl: String?
    var voteTime: Long

    fun initWithValue(obj: JSONObject?) {
        obj ?: return
        userId = obj.checkValue("userId", String::class.java)
        fullName = obj.checkValue("fullName", String::class.java)
        headImgUrl = obj.checkValue("headImgUrl", String::class.java)
        // A missing voteTime gives 0L.
        voteTime = obj.checkValue("voteTime", Long::class.java) ?: 0L

    }
}
