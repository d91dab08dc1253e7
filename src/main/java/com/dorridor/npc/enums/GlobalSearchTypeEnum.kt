/*
 * Lists the search scopes with numeric codes and title resources. The companion resolves a code to
 * a scope and reports which scopes span several result categories.
 */
package com.dorridor.npc.enums

import com.dorridor.npc.R

enum class GlobalSearchTypeEnum(
    val typeCode: Int,
    val typeStrRes: Int,
    val desc: String
) {
    GLOBAL_SEARCH_ALL(1, R.string.common_btn_search, "全部搜索"),
    GLOBAL_SEARCH_CONTACTS(2, R.string.search_contact_title, "搜索联系人"),
    GLOBAL_SEARCH_GROUPS(3, R.string.search_group_title, "群"),
    GLOBAL_SEARCH_MESSAGES(4, R.string.search_message_title, "搜索消息"),
    GLOBAL_SEARCH_NOTE(5, R.string.search_note, "搜索example-note"),
    GLOBAL_SEARCH_CALENDAR(6, R.string.search_calendar, "搜索calendar"),
    GLOBAL_SEARCH_REMINDER(7, R.string.search_reminder, "搜索reminder"),
    /**
     * Codes skip 8, so a request for 8 resolves to GLOBAL_SEARCH_ALL.
     */
    GLOBAL_SEARCH_CONTACTS_AND_GROUPS(9, R.string.search_contact_title, "搜索联系人和群"),
    GLOBAL_SEARCH_BROADCAST_MESSAGES(10, R.string.common_btn_search, "搜索Broadcast Message"),
    GLOBAL_SEARCH_MEMORY(11, R.string.common_btn_search, "Memory搜索，不搜消息"),
    ;

    companion object {
        fun getGlobalSearchTypeEnum(searchTypeCode: Int): GlobalSearchTypeEnum {
            val gste =
                GlobalSearchTypeEnum.values().firstOrNull { it.typeCode == searchTypeCode }
            // An unknown code, for example 0 or 12, falls back to the all-category search instead
            // of returning null.
            return gste ?: GLOBAL_SEARCH_ALL
        }

        /**
         * True only for ALL, MEMORY and CONTACTS_AND_GROUPS, the scopes that combine more than one
         * result type.
         */
        fun isMultipleSearch(searchTypeEnum: GlobalSearchTypeEnum): Boolean {
            return (searchTypeEnum == GLOBAL_SEARCH_ALL
                    || searchTypeEnum == GLOBAL_SEARCH_MEMORY
                    || searchTypeEnum == GLOBAL_SEARCH_CONTACTS_AND_GROUPS)
        }
    }
}
