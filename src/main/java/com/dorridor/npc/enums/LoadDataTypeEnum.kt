/*
 * Names the ways a message list can load data, each with a code and a sort value.
 */
package com.dorridor.npc.enums

/** description: 加载类型定义 */
enum class LoadDataTypeEnum(val typeCode: Int, val sort: Int, val desc: String) {

    /**
     * sort is 1 for loading downward and for both positioning loads, and 0 for loading upward and
     * for both bottom loads.
     */
    LOAD_MORE(1, 1, "向下加载更多"),
    LOAD_UP(2, 0, "向上加载更多"),
    LOAD_UNREAD_POSITION(3, 1, "加载定位到未读消息"),
    LOAD_TARGET_POSITION(4, 1, "加载定位到搜索消息"),
    LOAD_BOTTOM(5, 0, "回到最底部"),
    LOAD_TARGET_BOTTOM(6,0, "C->D底部对齐加载")
}
