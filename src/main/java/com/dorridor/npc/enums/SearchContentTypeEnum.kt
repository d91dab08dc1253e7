/*
 * Assigns search result item types the consecutive codes 101 to 108, with TYPE_NULL as 101 for
 * unknown items. Codes follow declaration order, so code minus 101 equals ordinal.
 */
package com.dorridor.npc.enums

/**
 * 搜索类型 itemType
 */
enum class SearchContentTypeEnum(val itemType: Int, val description: String) {
    TYPE_NULL(101, "未知"),
    TYPE_KEY_WORD(102, "关键字搜索"),
    TYPE_NOTE(103, "note 搜索"),
    TYPE_WORKFLOW(104, "workflow搜索"),
    TYPE_USER(105, "user搜索"),
    TYPE_GROUP(106, "group搜索"),
    TYPE_CHAT(107, "chat(加入的user、group都搜索)"),
    TYPE_GROUP_USER(108, "搜索group中的user（群组成员）");

    @JvmName("descriptionOf")
    fun getDescription(): String {
        return description
    }

    @JvmName("itemTypeOf")
    fun getItemType(): Int {
        return itemType
    }

}
