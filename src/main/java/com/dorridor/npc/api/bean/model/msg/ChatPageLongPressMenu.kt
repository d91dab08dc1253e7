package com.dorridor.npc.api.bean.model.msg

import com.dorridor.npc.enums.ExtendFunctionEnum
import com.dorridor.npc.enums.msg.ChatBubbleThemeEnum
import com.dorridor.npc.enums.msg.FlagStyleTypeEnum

/**
 * 长按聊天消息
 *
 * @constructor Create empty Chat page long press menu
 */
data class ChatPageLongPressMenu(
    var menuList: MutableList<ExtendFunctionEnum> = ArrayList(),
    var themeList: MutableList<ChatBubbleThemeEnum> = ArrayList(),
    var flagStyleList: MutableList<FlagStyleTypeEnum> = ArrayList(),
)
