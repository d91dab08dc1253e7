package arena

import com.dorridor.npc.App
import com.dorridor.npc.R

/** Why an arena discussion ended ("endReason"), with the tag the list shows for it. Codes are this build's. */
enum class ArenaEndReason(val typeCode: Int, val statusRes: Int, val textColorRes: Int, val bgRes: Int) {
    NORMAL_END(0, R.string.arena_status_completed, R.color.token_Text_Secondary, R.drawable.sp_arena_completed),
    USER_DISRUPT_END(1, R.string.arena_status_manually_ended, R.color.token_Text_Secondary, R.drawable.sp_arena_manually_ended),
    ERROR_END(2, R.string.arena_status_error, R.color.token_Alert_Danger, R.drawable.sp_arena_aborted);

    val statusStr: String get() = App.appContext.getString(statusRes)

    companion object {
        fun fromCode(code: Int?): ArenaEndReason = entries.firstOrNull { it.typeCode == code } ?: NORMAL_END
    }
}
