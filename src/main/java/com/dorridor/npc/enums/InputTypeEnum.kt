/*
 * Tells whether the user is currently typing text (code 0) or recording voice (code 1).
 */
package com.dorridor.npc.enums

/** description: 用户当前输入类型 语音or文本 */
enum class InputTypeEnum (val typeCode: Int, val desc: String) {
    INPUT_TYPE_TXT(0, "文本输入中"),
    INPUT_TYPE_VOICE(1, "语音中")
}
