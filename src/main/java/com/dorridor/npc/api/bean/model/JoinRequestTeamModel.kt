/*
 * Holds one applicant's request to join a team: identity, avatar URLs, email, reason and status,
 * with applyTime defaulting to zero.
 */
package com.dorridor.npc.api.bean.model

data class JoinRequestTeamModel(
    var applyId: String? = null, //申请id
    var firstName: String? = null, //名字
    var lastName: String? = null, //姓
    var fullName: String? = null, //全名
    var headImgUrl: String? = null, //原图
    var headImgThumbnailUrl: String? = null, //缩略图
    var email: String? = null, //邮箱
    var reason: String? = null, //申请的原因
    var applyTime: Long = 0, //申请的时间
    var status : Int = 0,//申请状态
)
