/*
 * Numeric friend-relationship states: none (0), friend, request sent, awaiting approval, deleted
 * by the other side, blocked (5).
 */
package com.dorridor.npc.enums

/**
 *描述:好友关系类型
 */
enum class FriendRelationTypeEnum(val typeCode: Int, val desc: String) {
    FRIEND_RELATION_TYPE_NONE(0, "无关系"),
    FRIEND_RELATION_TYPE_FRIEND(1, "好友"),
    FRIEND_RELATION_TYPE_REQUESTING(2, "请求发送中"),
    FRIEND_RELATION_TYPE_PENDING(3, "待审批"),
    FRIEND_RELATION_TYPE_DELETED(4, "对方已删除"),
    FRIEND_RELATION_TYPE_BLOCK(5, "对方拉黑我"),
}
