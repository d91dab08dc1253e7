/*
 * Holds a team's join-screen details and converts them to an EnterPriseBean, mapping title to name
 * and user thumbnails to members.
 */
package com.dorridor.npc.api.bean.model

import com.dorridor.npc.entity.enterprise.EnterPriseBean
import com.dorridor.npc.entity.enterprise.Member

data class JoinCommunityTeamModel(
    var orgId: String? = null, //团队id
    var title: String? = null, //团队名字
    var iconDominantColor: String? = null,  //团队icon背景色
    var iconThumbnaiUrl: String? = null, //团队icon图片
    var description: String? = null, //团队描述
    var needHandle: Boolean = false,
    var requireApprovalWhenNewMembersJoinTheTeam:Int = 0,//新成员加入团队是否需要审批
    var displayUsers: MutableList<JoinTeamUser>? = null, //团队成员头像
    var members: Int = 0, //团队成员数量
    var status: Int = 0 //申请状态
) {
    fun toEnterPriseBean():EnterPriseBean{
        val listM= arrayListOf<Member>()
        // A null displayUsers gives an empty displayMembers list; each Member receives only
        // headImgUrl, copied from the thumbnail.
        displayUsers?.forEach{
            val m = Member()
            m.headImgUrl = it.headImgThumbnailUrl
            listM.add(m)
        }
        // description, needHandle, status and the approval flag are dropped in this conversion.
        return EnterPriseBean(orgId= orgId,name=title,iconUrl = iconThumbnaiUrl, iconDominantColor = iconDominantColor, memberCount=members, members = listM)
    }
}
