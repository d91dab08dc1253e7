/*
 * Invite options, each tied to the string resource for its label.
 */
package com.dorridor.npc.enums

import com.dorridor.npc.R

enum class TellFriendsEnum(var stringRes: Int) {
    MAIL_INVITE(R.string.common_email),
    MESSAGE_INVITE(R.string.me_setting_message_invite),
    MORE_INVITE(R.string.common_btn_more)
}
