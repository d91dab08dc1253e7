package app.menu

import com.dorridor.npc.R

/** The "more" menu of the chat list: select several chats, or open the archived ones. */
enum class BatchMenuAction(val nameResId: Int, val iconResId: Int) {
    SELECT(R.string.common_btn_select, R.drawable.icon_im_long_press_menu_select),
    ARCHIVED_CHATS(R.string.archived, R.drawable.empty_archived_members)
}
