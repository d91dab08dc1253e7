/*
 * Dashboard section types, coded 0 to 6 in declaration order. typeCode is a mutable var, while
 * desc is only a constructor argument.
 */
package com.dorridor.npc.enums

enum class DashBoardTypeEnum(var typeCode:Int, desc:String) {
    DASHBOARD_TYPE_FLAG(0,"Flag"),
    DASHBOARD_TYPE_TODO(1,"Recent Todos"),
    DASHBOARD_TYPE_NOTE(2,"Recent Notes"),
    DASHBOARD_TYPE_MENTIONS_ME(3,"Mention Me"),
    DASHBOARD_TYPE_FILEINFO(4,"Recent Files"),
    DASHBOARD_TYPE_TIMELINE(5,"Time Line"),
    DASHBOARD_TYPE_DIGEST(6,"Digest"),
}
