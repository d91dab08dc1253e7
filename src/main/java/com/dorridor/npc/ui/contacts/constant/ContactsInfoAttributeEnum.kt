/*
 * Contact attributes (phone, email, remark), each with a numeric code, key and name.
 */
package com.dorridor.npc.ui.contacts.constant

enum class ContactsInfoAttributeEnum(val typeCode:Int,val localKey:String, val localName: String) {
    PHONE(0, "phone","phone"),                  //手机号码
    EMAIL(1, "email","email"),                  //邮箱
    REMARK(2, "remark","remark"),               //备注
}
