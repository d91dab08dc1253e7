package com.dorridor.npc.enums

import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorridor.npc.R

/**
 * Actions on several selected messages (the chat page forwards or deletes them), with the label, icon and
 * text colour of their button; the bottom bar holds delete (and, in an arena room, save to memory).
 */
enum class MultipleTypeEnum(
    val typeCode: Int,
    @StringRes val typeStrRes: Int,
    @DrawableRes val iconDrawableResId: Int,
    val textColor: Int = Color.BLACK
) {
    MULTIPLE_COPY(1, R.string.common_btn_copy, R.drawable.icon_multiple_copy_black),
    MULTIPLE_DELETE(2, R.string.common_btn_delete, R.drawable.icon_im_long_press_menu_delete),
    MULTIPLE_SAVE_TO_MEMORY(3, R.string.save_to_memory, R.drawable.icon_im_long_press_menu_save_to_memory),
    MULTIPLE_SAVE_TO_ALBUM(4, R.string.chat_save_to_album, R.drawable.icon_im_c_photo_download_black),
    MULTIPLE_VOTE(5, R.string.vote_vote, R.drawable.icon_im_long_vote),
    ASK_AI(6, R.string.tool_bar_ask_ai, R.drawable.chat_press_ai),
    MULTIPLE_FORWARD(7, R.string.menu_chat_forward, R.drawable.icon_im_long_press_menu_forward);

    companion object {
        fun getMultipleTypeEnumByTypeCode(typeCode: Int?): MultipleTypeEnum? = entries.firstOrNull { it.typeCode == typeCode }

        fun isBottomMultipleType(typeCode: Int?, isArenaRoom: Boolean = false): Boolean =
            typeCode == MULTIPLE_DELETE.typeCode || (isArenaRoom && typeCode == MULTIPLE_SAVE_TO_MEMORY.typeCode)
    }
}
