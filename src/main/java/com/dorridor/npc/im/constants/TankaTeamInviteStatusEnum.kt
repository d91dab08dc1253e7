/*
 * Lists the states of a team invitation, from pending (0) through accepted, rejected, cancelled
 * and disbanded (4).
 */
package com.dorridor.npc.im.constants

/**
 * des：团队的邀请状态
 *
 */
enum class TankaTeamInviteStatusEnum(val typeCode: Int, val desc: String) {

    /** 待处理 */
    WAIT(0, "待处理"),

    /** 已同意 */
    ACCEPTED(1, "已同意"),

    /** 已拒绝 */
    REJECT(2, "已拒绝"),
    CANCELED(3, "已取消"),
    DISBANDED(4, "已解散"),
}
