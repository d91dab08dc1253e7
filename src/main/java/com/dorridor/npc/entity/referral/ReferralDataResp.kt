package com.dorridor.npc.entity.referral

/**
 * 	推荐码主页数据（Referral）
 */
data class ReferralDataResp(
    val referralLink: String = "",
	val referralRule: ReferralMessage? = null,
    val referralMessage: ReferralMessage? = null,
    //团队总数
    val teamCount: Int = 0,
    //激活的团队数
    val activeTeamCount: Int = 0,
    //已经收到的credit
    val creditsEarned: Int = 0,
    //团队列表
    val teams: List<ReferralTeam>? = null
)
