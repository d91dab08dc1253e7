package com.dorridor.npc.ui.toolbar

import android.content.Context
import com.dorridor.npc.R

/**
 * Entries of a chat's toolbar (the grid under the chat title, its "more" popup and the chat info tabs).
 * typeCode travels in intents as "extra_menu_enum".
 */
enum class MenuEnum(
    val typeCode: Int,
    val nameResId: Int,
    val iconResId: Int,
    val iconBlackResId: Int,
    val bgColorInt: Int = 0xFFF5F5F5.toInt(),
) {
    INFO(0, R.string.workbench_tab_info, R.drawable.ic_toolbar_info, R.drawable.ic_toolbar_info_black),
    MEMBERS(1, R.string.workbench_tab_members, R.drawable.ic_toolbar_members, R.drawable.ic_toolbar_members_black),
    FILES(2, R.string.workbench_tab_files, R.drawable.ic_toolbar_file, R.drawable.ic_toolbar_file_black),
    MEMO(3, R.string.workbench_tab_memo, R.drawable.ic_toolbar_memo, R.drawable.ic_toolbar_memo_black),
    VOTES(4, R.string.workbench_tab_votes, R.drawable.ic_toolbar_vote, R.drawable.ic_toolbar_vote_black),
    FOLLOW_UPS(5, R.string.workbench_tab_follow_ups, R.drawable.ic_toolbar_flag, R.drawable.ic_toolbar_flag_black),
    POLL(6, R.string.workbench_tab_poll, R.drawable.ic_toolbar_poll, R.drawable.ic_toolbar_poll_black),
    MENTION(7, R.string.workbench_tab_mention, R.drawable.ic_toolbar_at, R.drawable.ic_toolbar_at_black),
    MEMORY(8, R.string.workbench_tab_memory, R.drawable.ic_toolbar_memory, R.drawable.ic_toolbar_memory_black),
    MORE(9, R.string.common_btn_more, R.drawable.ic_toolbar_more, R.drawable.ic_toolbar_more);

    companion object {
        /** Unknown codes give INFO. */
        fun fromTypeCode(typeCode: Int): MenuEnum = entries.firstOrNull { it.typeCode == typeCode } ?: INFO

        /** The entry whose shown name is name, or null. */
        fun fromName(context: Context, name: String?): MenuEnum? = entries.firstOrNull { context.getString(it.nameResId) == name }
    }
}
