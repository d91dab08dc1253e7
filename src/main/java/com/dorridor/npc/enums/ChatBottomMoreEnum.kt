/*
 * Defines the chat "more" panel options, each with a type code, icon, label string and
 * description. Normal and secret chat rooms, getThirdChatBottomMore and broadcast messages each
 * get their own ordered subset, and a stored type code can be turned back into its option.
 */
package com.dorridor.npc.enums

import com.dorridor.npc.R
import com.dorridor.npc.ui.chatverify.utils.ChatVerifyUtils

/**
 * 聊天底部“更多”面板的选项
 */
enum class ChatBottomMoreEnum(val typeCode:Int, val iconResId:Int, val strResId:Int, val desc:String) {

    CAMERA(1, R.drawable.icon_bottom_more_camera, R.string.common_btn_camera, "相机"),
    ALBUM(2, R.drawable.icon_bottom_more_album, R.string.common_album, "相册"),
    WHITEBOARD(3, R.drawable.icon_bottom_more_whiteboard, R.string.whiteboard_title, "白板"),
    VIDEO_CALL(4, R.drawable.icon_bottom_more_video, R.string.chat_call, "音视频聊天"),
    CONTACT_CARD(5, R.drawable.icon_bottom_more_contact_card, R.string.chat_contact_cards, "好友名片"),
    /**
     * Type codes skip 6 and 7, so they are not list positions; look entries up by typeCode.
     */
    NOTE(8, R.drawable.icon_bottom_more_spark, R.string.tab_sparks, "note"),
    FILE(9, R.drawable.icon_bottom_more_file, R.string.view_files, "文件"),
    VOTE(10, R.drawable.icon_bottom_more_vote, R.string.vote_vote, "vote"),
    POLL(11, R.drawable.icon_bottom_more_poll, R.string.view_poll, "投票"),
    LOCATION(12, R.drawable.icon_bottom_more_location, R.string.view_location, "Location"),

    AI_CHATS(13, R.drawable.icon_bottom_more_ai_chat, R.string.ai_boost_chats, "Chats"),
    AI_REPEAT(14, R.drawable.icon_bottom_more_ai_repeat, R.string.calendar_repeat, "Repeat"),
    AI_PROMPT(15, R.drawable.icon_bottom_more_ai_prompt, R.string.spark_detail_ai_edit_add_prompt_discription, "Prompt"),
    AI_MEMORY(16, R.drawable.icon_bottom_more_ai_memory, R.string.tag_memory, "Memory"),
   ;

        companion object {
        /**
         * Secret chats get a fixed five options without call, note, vote, poll or location; other
         * chats start from ten in panel order.
         */
        fun getChatRoomBottomMore(isSecret: Boolean = false): List<ChatBottomMoreEnum> {
            // 加密聊天
            if (isSecret) return mutableListOf(CAMERA, ALBUM, WHITEBOARD, CONTACT_CARD, FILE)
            val lst = mutableListOf(CAMERA, ALBUM, WHITEBOARD, VIDEO_CALL, CONTACT_CARD, NOTE, FILE, VOTE, POLL, LOCATION)
            // 未开启时过滤掉 vote
            if (!ChatVerifyUtils.instance.isVoteEnabled()) {
                lst.removeAll { it == VOTE }
            }
            return lst
        }

        /**
         * Returns a new list on each call, built as mutable though typed as List.
         */
        fun getThirdChatBottomMore(): List<ChatBottomMoreEnum> {
            return listOf(CAMERA, ALBUM, FILE).toMutableList()
        }

        fun getBroadcastMessage(): List<ChatBottomMoreEnum> {
            val lst = mutableListOf<ChatBottomMoreEnum>()
            lst.add(CAMERA)
            lst.add(ALBUM)
            lst.add(NOTE)
            lst.add(FILE)
            return lst
        }

        /**
         * Returns null for a code with no entry, such as 6 or 7, so callers must handle that case.
         */
        fun getChatBottomMoreEnumByTypeCode(typeCode:Int):ChatBottomMoreEnum?{
            return ChatBottomMoreEnum.values().find {
                it.typeCode == typeCode
            }
        }

    }

}
