/*
 * Codes for a user's relationship: 0 not in the system, 1 friend, 2 in the system.
 */
package com.dorridor.npc.enums

enum class UserRelationshipEnum(val code: Int, val desc: String) {
    NONE(0, "系统中不存在"),
    FRIEND(1, "好友"),
    HAVE(2, "系统中存在");
}
