package com.dorridor.npc.enums

import com.dorridor.npc.R

/***通知设为C列的操作*/
enum class ReminderUnImportantCMoreEnum(val stringRes: Int) {
    /**
     * Label for unmarking important; search and delete share resources with the important variant.
     */
    REMINDER_C_IMPORTANT(R.string.todo_important_un),
    NOTE_C_SERCH(R.string.common_btn_search),
    NOTE_C_DELETE(R.string.common_btn_delete);

    @JvmName("stringResOf")
    fun getStringRes(): Int {
        return stringRes
    }
}
