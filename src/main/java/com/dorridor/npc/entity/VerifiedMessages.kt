/*
 * Mutable record of one message entry, holding who applied and who replied, an embedded
 * InnerMessage, and creation and update audit fields; every field has a default, so an instance
 * can be built with no arguments.
 */
package com.dorridor.npc.entity

data class VerifiedMessages(
    var applyBy: String? = null,
    var applyByName: String? = null,
    var replyName: String? = null,
    var replyHeadImgUrl: String? = null,
    var createBy: String? = null,
    var createTime: Long = 0,
    var id: String? = null,
    var isShared: Int = 0,
    var message: InnerMessage? = null,
    var remark: String? = null,
    var replyBy: String? = null,
    var timezone: String? = null,
    var updateBy: String? = null,
    var updateTime: Long = 0,
    var version: String? = null,
    var infoType: Int = 0)
