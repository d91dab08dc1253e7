/*
 * Immutable message record carrying sender, receiver, type, status and timing fields plus an
 * application map and extension data.
 */
package com.dorridor.npc.api.bean.resp

import java.io.Serializable
import java.util.HashMap

/**
 * Java serialization of this class also requires FriendsExtend to be Serializable.
 */
data class SourceMsg (
    val applications: HashMap<String,String>,
    val createBy: String,
    val createTime: Long,
    val dataId:String,
    val relatedId:String,
    val deviceType: Int,
    val extend: FriendsExtend,
    val fullName:String,
    val id: String,
    val msgType: Int,
    val notifyType: Int,
    val openFlag: Int,
    val receiverId: String,
    val status: Int,
    val taskType: Int,
    val timezone: String
):Serializable
