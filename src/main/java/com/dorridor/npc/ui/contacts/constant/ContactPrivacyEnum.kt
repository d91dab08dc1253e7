/*
 * Privacy audience levels keyed by integer code; desc is not stored.
 */
package com.dorridor.npc.ui.contacts.constant

enum class ContactPrivacyEnum(val typeCode:Int,desc:String) {
    EVERYBODY(1, "所有人"),
    MY_CONTACT(2, "我的通讯录"),
    NOBODY(3, "无任何人")
}
