package com.dorridor.npc.enums

/**
 * 搜索中状态类型
 **/
enum class SearchStatusEnum(desc: String) {
    /***搜索中*/
    SEARCH_LOADING("搜索中"),

    /***数据为空，弹出搜索记录*/
    SEARCH_EMPTY("空数据"),

    /***加载失败，弹出搜索记录*/
    SEARCH_FAILED("加载失败"),

    /***无可搜索的内容（未授权读取）*/
    TYPE_NO_CONTENT("无内容")
}
