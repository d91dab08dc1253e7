/*
 * Lists the entries of the session "more" menu, each pairing a typeCode with a label string
 * resource and an icon drawable; NEW_CONTACT and ALL_CONTACTS share one icon.
 */
package com.dorridor.npc.im.constants

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorridor.npc.R

/**
 * des：Session 更多页面的菜单枚举
 */
enum class SessionMoreMenuEnum(
    val typeCode: Int,
    @StringRes val nameResId: Int,
    @DrawableRes val iconResId: Int
) {
    NEW_CONTACT(0, R.string.miro_chat_new_contact, R.drawable.ic_common_contacts),
    NEW_GROUP_CHAT(1, R.string.miro_chat_new_group_chat, R.drawable.ic_common_add),
    ALL_CONTACTS(2, R.string.miro_chat_all_contacts, R.drawable.ic_common_contacts),
    ;
}
