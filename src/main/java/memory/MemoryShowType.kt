package memory

import android.content.Context
import com.dorridor.npc.R

/**
 * How a memory source is shown ("sourceShowType"): its icon and the word used in notices ("added
 * a PDF to memory"). Codes are this build's (the server's own are not known here).
 */
enum class MemoryShowType(val type: Int, val typeIcon: Int, val nameResId: Int) {
    FILE(1, R.drawable.ic_co_memory_doc, R.string.memory_show_type_file),
    WORD(2, R.drawable.ic_co_memory_doc, R.string.memory_show_type_file),
    PDF(3, R.drawable.ic_co_memory_pdf, R.string.memory_show_type_file),
    IMAGE(4, R.drawable.ic_memory_add_image, R.string.memory_show_type_image),
    LINK(5, R.drawable.ic_memory_add_links, R.string.memory_show_type_link),
    MEMOS(6, R.drawable.ic_co_memory_memo, R.string.memory_show_type_memo),
    CALENDAR(7, R.drawable.ic_memory_add_calendar, R.string.memory_show_type_calendar),
    GMAIL(8, R.drawable.icon_apps_gmail, R.string.memory_show_type_email),
    OUTLOOK(9, R.drawable.icon_apps_outlook, R.string.memory_show_type_email),
    NOTION(10, R.drawable.ic_memory_add_notion, R.string.memory_show_type_notion),
    CHAT_HISTORY(11, R.drawable.ic_co_memory_chathistory, R.string.memory_show_type_chat_history),
    Email(12, R.drawable.ic_co_memory_email, R.string.memory_show_type_email);

    companion object {
        private fun of(type: Int?) = entries.firstOrNull { it.type == type } ?: FILE

        fun iconOf(type: Int?): Int = of(type).typeIcon

        fun getIconByType(type: Int?): Int = iconOf(type)

        fun nameResOf(type: Int?): Int = of(type).nameResId

        fun getNameResByType(type: Int?): Int = nameResOf(type)

        fun formatSourceShowType(context: Context, type: Int?): String =
            context.getString((entries.firstOrNull { it.type == type } ?: FILE).nameResId)
    }
}
