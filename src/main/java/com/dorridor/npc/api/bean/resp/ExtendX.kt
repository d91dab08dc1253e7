/*
 * Holds one response record that implements Serializable, so Java serialization also needs
 * ChatMessage and each FriendsMsg to be serializable.
 */
package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.entity.ChatMessage
import java.io.Serializable

/**
 * Every property is required and non-null.
 */
data class ExtendX(
    var applicationType: Int,
    var chatMessage: ChatMessage,
    var createBy: String,
    var createTime: Long,
    var id: String,
    var mergeFlag: Int,
    var msgList: List<FriendsMsg>,
    var relatedId: String,
    var taskType: Int
):Serializable {}
