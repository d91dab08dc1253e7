/*
 * Holds one arena room's data as a mutable Serializable value, with its members, source and
 * summary info objects nested inside it.
 */
package com.dorridor.npc.api.bean.model.ai

import java.io.Serializable

/**
 * createBy is the only parameter without a default, so every construction must pass it; Java
 * serialization also needs any non-null members and summaryInfo to be serializable.
 */
data class ArenaRoom(
    var id: String? = null,
    var imgList: List<String>? = null,
    var topic: String? = null,
    var mode: Int = 0,
    var createTime: Long = 0,
    var status: Int = 0,
    var messageCount: Int = 0,
    var createBy: String,
    var createUserName: String? = null,
    var followUpCount: Int = 0,
    var summary: String? = null,
    var members: List<ArenaMember>? = null,
    var stopBy: String? = null,
    var stopUserName: String? = null,
    var summaryInfo: SummaryInfo? = null,
    var endReason: Int = 0,
    var source: ArenaSource? = null
) : Serializable
