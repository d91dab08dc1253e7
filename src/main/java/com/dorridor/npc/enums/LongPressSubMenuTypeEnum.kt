package com.dorridor.npc.enums

enum class LongPressSubMenuTypeEnum (val typeCode: Int, val desc: String) {
    /**
     * Code 0 means the long-press menu item opens no submenu.
     */
    NONE(0, "无子菜单"),
    THEME(1, "主题"),
    FLAG(2, "旗标"),
    /** The AI chat's second menu page (SHOW_MORE_MENU). */
    EXTEND(3, "扩展")
}
