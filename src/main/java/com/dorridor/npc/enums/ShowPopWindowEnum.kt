/*
 * Codes 1 to 6 for the group-settings pop-up windows; desc is only a constructor parameter and is
 * not kept as a property.
 */
package com.dorridor.npc.enums

enum class ShowPopWindowEnum (val typecode: Int, desc: String){
    SHOWPOPWINDOW_PERSONALINFO(1, "群设置个人弹窗界面"),

    SHOWPOPWINDOW_PERSONALINFO_ADD(2, "群设置个人弹窗界面添加窗口"),

    SHOWPOPWINDOW_GROUPINFO(3, "群设置弹窗界面"),

    SHOWPOPWINDOW_GROUP_NAME_ALTER(4, "群设置弹窗修改群名界面"),

    SHOWPOPWINDOW_GROUP_QRCODE(5, "二维码弹窗页面逻辑"),

    SHOWPOPWINDOW_GROUP_QUIT(6, "退出群"),

}
