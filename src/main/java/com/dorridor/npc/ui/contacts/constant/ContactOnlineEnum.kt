/*
 * Maps a contact's online state to an integer code and label.
 */
package com.dorridor.npc.ui.contacts.constant

enum class ContactOnlineEnum(val typeCode:Int,val remark:String) {
    OFFLINE(0, "离线"),
    ONLINE(1, "在线"),
}
