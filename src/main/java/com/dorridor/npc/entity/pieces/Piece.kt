/*
 * Holds one piece's content, messages and related apps, with mutable fields that callers update in
 * place.
 */
package com.dorridor.npc.entity.pieces

import com.dorridor.npc.api.bean.resp.FriendsMsg
import java.io.Serializable

/**
 * Serializing a Piece also serializes its messages, map and lists, so each of them must be
 * serializable.
 */
data class Piece(
    var content: String,
    var id: String,
    var msgList: List<FriendsMsg>,
    var relatedApps: HashMap<String, List<String>>,
    var updateTime: Long,
    var createTime: Long,
    val createBy: String,
    val deleteFlag: Int,
    val updateBy: String,
    var isSeleted: Boolean = false
) : Serializable
