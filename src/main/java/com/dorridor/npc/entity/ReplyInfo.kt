/*
 * Holds one reply's content, author, creation time, name, id and message type.
 */
package com.dorridor.npc.entity

data class ReplyInfo(
    var content: String,
    var createBy: String,
    var createTime: Long,
    var fullName: String,
    var id: String,
    var msgType: Int
)
