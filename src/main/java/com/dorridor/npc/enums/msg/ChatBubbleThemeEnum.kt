package com.dorridor.npc.enums.msg

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.interfaces.IMessage

/**
 * Bubble themes of a sent message (typeCode is the message's themeId): the long-press menu lists
 * them; the bubble, its arrow, the top badge and the text colour follow the theme.
 */
enum class ChatBubbleThemeEnum(
    val typeCode: Int,
    val nameResId: Int,
    val topIcon: Int,
    val arrowsOutResId: Int,
    val bgOutFirstResId: Int,
    val textColor: Int,
    val mentionAtColor: Int,
    val transSelectedColor: Int,
    val isBold: Boolean = false
) {
    NONE(0, R.string.chat_bubble_theme_none, 0, R.drawable.icon_jiaobiao_green_right, R.drawable.shape_round_theme,
        R.color.black, R.color.base_color, R.color.base_color),
    BOLD(1, R.string.chat_bubble_theme_bold, 0, R.drawable.icon_jiaobiao_bold_right, R.drawable.shape_round_theme,
        R.color.white, R.color.white, R.color.white, true),
    IMPORTANT(2, R.string.chat_bubble_theme_important, R.drawable.ic_chat_style_top_important, R.drawable.icon_jiaobiao_important_right,
        R.drawable.shape_round_theme, R.color.black, R.color.base_color, R.color.base_color),
    CELEBRATE(3, R.string.chat_bubble_theme_celebrate, R.drawable.ic_chat_style_top_celebrate, R.drawable.icon_jiaobiao_celebrate_right,
        R.drawable.shape_round_theme, R.color.black, R.color.base_color, R.color.base_color),
    CHRISTMAS(4, R.string.chat_bubble_theme_christmas, R.drawable.ic_chat_style_top_christmas, R.drawable.icon_jiaobiao_christmas_right,
        R.drawable.shape_round_theme, R.color.black, R.color.base_color, R.color.base_color);

    @JvmName("textColorOf")
    fun getTextColor(): Int = textColor

    companion object {
        fun getThemeList(): List<ChatBubbleThemeEnum> = entries.toList()

        fun getChatBubbleTheme(themeId: Int?): ChatBubbleThemeEnum = entries.firstOrNull { it.typeCode == themeId } ?: NONE

        /** Colour (resource) that marks selected text in a message of this theme. */
        fun getTransSelectedColor(msgId: String?): Int =
            getChatBubbleTheme(DBManager.getMessageByMsgId(msgId, false)?.themeId).transSelectedColor

        /** The colour of styled text: as written on plain bubbles, the theme's text colour otherwise. */
        fun getStyleFontColor(context: Context, msg: IMessage?, fontColor: String): Int {
            val theme = getChatBubbleTheme(msg?.themeId)
            if (theme != NONE) return ContextCompat.getColor(context, theme.textColor)
            return runCatching { Color.parseColor(fontColor) }.getOrDefault(ContextCompat.getColor(context, theme.textColor))
        }

        fun getStyleFontColor(context: Context, msgId: String?, fontColor: String): Int =
            getStyleFontColor(context, DBManager.getMessageByMsgId(msgId, false), fontColor)
    }
}
