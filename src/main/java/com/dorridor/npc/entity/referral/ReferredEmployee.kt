package com.dorridor.npc.entity.referral

// Entity class for ReferredEmployee
data class ReferredEmployee constructor(
        val id: String = "",
        val firstName: String = "",
        val lastName: String = "",
        val fullName: String = "",
        val headImgUrl: String = "",
        val headImgThumbnailUrl: String = "",
        val role: Int = 0,
        val phoneNumber: String = "",
        val email: String = "",
        val activeStatus: Int = 0,
        val deleteFlag: Int = 0,
        val orgId: String = "",
        val status: Int = 0,
        val createBy: String = "",
        val createTime: Long = 0,
        val updateBy: String = "",
        val inviteType: Int = 0,
        val joinTime: Long = 0,
        val accountId: String = "",
)
