/*
 * Holds one organization invite code with its icons, its name, and its create, update and expiry
 * times as Long values.
 */
package com.dorridor.npc.entity.enterprise

data class EnterpriseInviteCode(
    var id:String,
    var createTime: Long,
    var createBy: String,
    var updateTime: Long,
    var updateBy: String,
    var orgId: String,
    var inviteCode: String,
    var iconThumbnaiUrl: String,
    var name: String,
    var iconUrl: String,
    var expireTime: Long
)
