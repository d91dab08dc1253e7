package com.dorridor.npc.entity.referral

// 邀请列表中的一项
data class ReferralTeam(
    //公司相关信息
	val org: Organization? = null,
    //被邀请的成员信息
    val referredEmployee: ReferredEmployee? = null,
    //状态
    val status: Int = 0,
    //邀请时间
    val inviteTime: Long = 0L
)
