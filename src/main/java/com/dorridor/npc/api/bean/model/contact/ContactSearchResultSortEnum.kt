/*
 * Ranks how closely a contact search result matched, and tells whether a match counts as exact.
 */
package com.dorridor.npc.api.bean.model.contact

/**
 * 联系人搜索结果排序
 */
enum class ContactSearchResultSortEnum(val typeCode: Int, desc: String) {

    ALL_MATCH(0, "全匹配"),
    EXACT_MATCH(1, "精确匹配"),
    VAGUE_MATCH(2, "模糊搜索");

    companion object {
        /**
         * 判断是否存在精确搜索结果
         */
        fun isExistExact(type: ContactSearchResultSortEnum?): Boolean {
            // A null type gives false; ALL_MATCH and EXACT_MATCH both count as exact, while
            // VAGUE_MATCH does not.
            return if (type == null) {
                false
            } else when (type) {
                ALL_MATCH, EXACT_MATCH -> true
                else -> false
            }
        }
    }

}
