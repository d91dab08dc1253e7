package followup

import com.dorridor.npc.R

/** Actions of a follow-up's menu (one assigned to me can only be reassigned). */
enum class FollowUpActionEnum(val nameResId: Int) {
    CHAT_TO(R.string.followup_action_chat_to),
    REASSIGN(R.string.followup_action_reassign),
    KNOCK(R.string.followup_action_knock);
}
