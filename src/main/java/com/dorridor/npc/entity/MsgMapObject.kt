/*
 * Holds one message record as a mutable, serializable value; every field defaults to null or zero,
 * so an instance can be created empty and filled in later.
 */
package com.dorridor.npc.entity

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover all sixteen properties, so changing any of them
 * changes the hash.
 */
data class MsgMapObject(
        var content: String? = null,
        var createBy: String? = null,
        var createTime: Long = 0,
        var deviceType: Int = 0,
        var fullName: String? = null,
        var headImgUrl: String? = null,
        var id: String? = null,
        var msgType: Int = 0,
        var notifyType: Int = 0,
        var receiverId: String? = null,
        var source: String? = null,
        var thumbnail: String? = null,
        var relationId: String? = null,
        var status: Int = 0,
        var taskType: Int = 0,
        var unReadCount: Int = 0
) : Serializable
