/*
 * Describes one message with fifteen non-null fields and no defaults, so every value must be given
 * at construction.
 */
package com.dorridor.npc.api.bean.resp

import java.io.Serializable

/**
 * Implements java.io.Serializable; every field is a String, Int or Long, all of which serialize
 * too.
 */
data class Msg(
    val content: String,
    val createBy: String,
    val createTime: Long,
    val deviceType: Int,
    val duration: Int,
    val fullName: String,
    val headImgUrl: String,
    val id: String,
    val msgType: Int,
    val notifyType: Int,
    val receiverId: String,
    val source: String,
    val status: Int,
    val taskType: Int,
    val thumbnail: String
) : Serializable
