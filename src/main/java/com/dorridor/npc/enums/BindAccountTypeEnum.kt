/*
 * Codes 1 to 3 add, change or unbind an email; codes 4 to 6 do the same for a mobile number.
 */
package com.dorridor.npc.enums

enum class BindAccountTypeEnum(val typeCode:Int,val desc:String) {
    ADD_EMAIL(1, "添加email"),
    CHANGE_EMAIL(2, "修改email"),
    DELETE_EMAIL(3, "解绑email"),
    ADD_MOBILE(4, "添加手机号"),
    CHANGE_MOBILE(5, "修改手机号"),
    DELETE_MOBILE(6, "解绑手机号");

}
