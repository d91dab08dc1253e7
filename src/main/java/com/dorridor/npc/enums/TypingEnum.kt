/*
 * Typing indicator state: 1 while typing, 0 when cancelled.
 */
package com.dorridor.npc.enums

enum class TypingEnum(val typeCode: Int, val desc: String) {
    TYPING_CANCEL(0, "取消"),
    TYPING(1, "Typing...")
    ;

}
