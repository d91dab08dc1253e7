package memory

import com.dorridor.npc.R

/** How a message got into memory ("addType"): pinned by a user, highlighted by the AI, or added. Codes are this build's. */
enum class AddType(val typeCode: Int, val iconResId: Int) {
    ADDED(0, R.drawable.ic_co_memory_text),
    PINED(1, R.drawable.ic_co_memory_pin),
    HIGHLIGHT(2, R.drawable.ic_co_memory_highlighter);

    companion object {
        fun fromCode(code: Int?): AddType = entries.firstOrNull { it.typeCode == code } ?: ADDED

        fun fromTypeCode(code: Int?): AddType = fromCode(code)
    }
}
