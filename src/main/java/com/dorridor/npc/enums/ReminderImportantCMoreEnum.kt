/*
 * Lists the more-menu actions for a C-column item, each tied to a string resource. The first entry
 * shows the mark-important label.
 */
package com.dorridor.npc.enums

import com.dorridor.npc.R

/***通知设为C列的操作*/
enum class ReminderImportantCMoreEnum(val stringRes: Int) {
    REMINDER_C_IMPORTANT(R.string.todo_important),
    NOTE_C_SERCH(R.string.common_btn_search),
    NOTE_C_DELETE(R.string.common_btn_delete);

    @JvmName("stringResOf")
    fun getStringRes(): Int {
        return stringRes
    }
}
