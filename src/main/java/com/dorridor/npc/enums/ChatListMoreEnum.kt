package com.dorridor.npc.enums

import com.dorridor.npc.R

/**
 * 消息列表页更多菜单扩展项定义
 */
enum class ChatListMoreEnum(val stringRes: Int) {
    // 新聊天
    NEW_CHAT(R.string.chat_new_group),

    // 邀请成员
    INVITE_MEMBER(R.string.join_org_invitation_invite_members),

    // 创建Org
    CREATE_TEAM(R.string.create_an_organization),

    // 加入Org
    JOIN_TEAM(R.string.join_an_organization),

    // 扫一扫
    SCAN_QR_CODE(R.string.qr_code_scan),

    // 新建文件夹
    NEW_FOLDER(R.string.chat_folder_new_folder),

    // 新建广播消息
    NEW_BROADCAST_MSG(R.string.broadcast_new_broadcast_message),

    // 论坛
    FORUM(R.string.contacts_forum);
}
