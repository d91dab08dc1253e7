/*
 * Turns the server's typing code into a state with its toast text. Codes other than 1 and 2 fall
 * back to NONE.
 */
package com.dorridor.npc.enums.msg

import androidx.annotation.StringRes
import com.dorridor.npc.R

/**
 * 房间输入状态
 *
 * */
enum class ChatTypingTypeEnum (val typeCode:Int, @StringRes  val strResId: Int, val explain:String) {
    /**
     * NONE and TYPING share the same string resource, so only THINKING shows different text.
     */
    NONE(0, R.string.toast_typing, "停止"),
    TYPING(1, R.string.toast_typing, "输入中"),
    THINKING(2,R.string.toast_thinking, "思考中");

    companion object {
        /**
         * 通过typeCode获取输入状态
         *
         * @param typeCode
         * @return
         */
        fun getTypingType(typeCode: Int): ChatTypingTypeEnum {
            return when(typeCode) {
                TYPING.typeCode -> TYPING
                THINKING.typeCode -> THINKING
                else -> NONE
            }
        }
        /**
         * 判断是否正在正在打印
         *
         * @param typingTypeEnum
         * @return
         */
        fun isTyping(typingTypeEnum:ChatTypingTypeEnum): Boolean {
            // True for TYPING and THINKING, because it relies on their codes being greater than 0.
            return typingTypeEnum.typeCode>NONE.typeCode
        }
    }
}
