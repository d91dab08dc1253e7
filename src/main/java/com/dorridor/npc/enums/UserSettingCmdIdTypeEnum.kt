/*
 * Command ids for user-setting changes. The one entry, 9101, reports a change in a hint popup's
 * shown count.
 */
package com.dorridor.npc.enums

enum class UserSettingCmdIdTypeEnum(val typeCode: Int, desc: String) {
    SOCRATES_HINT_REPORT_CHANGE(9101, "用户进入苏格拉底聊天时，拉新引导弹窗出现次数变化")

}
