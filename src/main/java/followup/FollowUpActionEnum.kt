package followup

import com.dorridor.npc.R

/** Actions of a follow-up's menu (one assigned to me can only be reassigned), with their icons. */
enum class FollowUpActionEnum(val nameResId: Int, val iconResId: Int) {
    CHAT_TO(R.string.followup_action_chat_to, R.drawable.icon_im_long_press_menu_reply),
    REASSIGN(R.string.followup_action_reassign, R.drawable.icon_im_long_press_menu_reassign),
    KNOCK(R.string.followup_action_knock, R.drawable.icon_im_long_press_menu_remind_to_save);
}
