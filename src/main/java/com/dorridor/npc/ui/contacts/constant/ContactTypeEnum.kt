/*
 * Classifies contacts by registration and friendship; DEFAULT shares code 4 with
 * UNREGISTER_UNFRIEND.
 */
package com.dorridor.npc.ui.contacts.constant

enum class ContactTypeEnum(val typeCode: Int, val remark: String) {

    REGISTERED_FRIEND(1, "好友用户"),
    REGISTERED_UNFRIEND(2, "已注册非好友用户"),
    UNREGISTER_FRIEND(3, "未注册的加为好友的用户"),
    UNREGISTER_UNFRIEND(4, "未注册未加为好友的用户"),
    DEFAULT(4, "")
}
