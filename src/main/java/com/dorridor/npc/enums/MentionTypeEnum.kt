/*
 * Lists the kinds of mention, each with an integer code from 1 to 5 and a Chinese description.
 */
package com.dorridor.npc.enums

enum class MentionTypeEnum(val mentiontypeCode: Int, val desc: String) {

    MENTION_USER(1, "提及用户"), MENTION_GROUP_USER(2, "提及群聊用户"),

    MENTION_GROUP_AT(3, "提及群聊@用户"),
    MENTION_NOTE(4, "提及Note"),

    MENTION_INSERT(5, "Broadcast Message插入名字")

}
