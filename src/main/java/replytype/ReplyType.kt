package replytype

import com.dorridor.npc.R

/** How to answer an e-mail (the reply menu). */
enum class ReplyType(val typeResId: Int) {
    REPLY(R.string.email_btn_reply_hover_title),
    REPLY_ALL(R.string.email_channel_reply_all),
    EDIT_RECIPIENTS(R.string.email_channel_edit_recipients),
    EDIT_CONTENT(R.string.common_btn_edit);
}
