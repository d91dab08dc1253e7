/*
 * Marks whether a message is unedited (0) or edited (1).
 */
package com.dorridor.npc.enums

enum class MsgEditStatusEnum(val statusCode: Int, val desc: String) {

    NORMAL(0, "正常"), EDIT(1, "编辑");

}
