package im

import com.dorridor.npc.R

/**
 * Answer modes of the AI chat: modeValue is the "mode" sent with a question (and the message's
 * chatMode), cacheValue the saved choice (setting MIRO_CHAT_PRO_SWITCH).
 */
enum class ChatMode(
    val modeValue: String,
    val cacheValue: String,
    val nameResId: Int,
    val descResId: Int,
    val iconResId: Int,
    val iconSelectedResId: Int
) {
    BASE("base", "0", R.string.miro_chat_mode_base, R.string.miro_chat_mode_base_desc,
        R.drawable.ic_miro_base_mode_small, R.drawable.ic_miro_base_mode_small),
    PRO("pro", "1", R.string.miro_chat_mode_pro, R.string.miro_chat_mode_pro_desc,
        R.drawable.ic_miro_pro_mode_small_normal, R.drawable.ic_miro_pro_mode_small_press),
    HEAVY("heavy", "2", R.string.miro_chat_mode_heavy, R.string.miro_chat_mode_heavy_desc,
        R.drawable.ic_miro_heavy_mode_small_normal, R.drawable.ic_miro_heavy_mode_selected);

    companion object {
        fun fromCacheValue(value: String?): ChatMode = entries.firstOrNull { it.cacheValue == value } ?: BASE
    }
}
