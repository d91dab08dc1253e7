/*
 * Ways a friend request was made, each with a numeric code, a Chinese description and a label
 * string resource.
 */
package com.dorridor.npc.enums

import com.dorridor.npc.R

/**
 *描述:添加好友的类型
 */
enum class FriendRequestTypeEnum(val typeCode: Int, val desc: String, val descEng: Int) {
    SEARCH(0, "对方通过搜索邮箱或手机号码添加", R.string.contacts_mobile),
    CARD(1, "通过名片分享添加", R.string.chat_contact_card),
    GROUP(2, "通过群聊添加", R.string.group_chat),
    SCAN(3, "通过扫一扫添加", R.string.qr_code_scan),
    CONTACT(4, "通过手机通讯录添加", R.string.tanka_id);
}
