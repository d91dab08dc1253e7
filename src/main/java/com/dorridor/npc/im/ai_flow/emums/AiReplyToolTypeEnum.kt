/*
 * Maps the type string of an AI thinking step or tool call to an icon, and falls back to DEFAULT
 * for anything it does not recognise. Lookups match typeStr while ignoring case. Whether an entry
 * counts as a tool call depends on its position in the declaration order.
 */
package com.dorridor.npc.im.ai_flow.emums

import com.dorridor.npc.R

enum class AiReplyToolTypeEnum(
    val typeStr: String,
    val icon: Int,
    desc: String,
) {
    DEFAULT("DEFAULT", R.drawable.icon_ai_thinking_default, "default"),
    INTERNET("INTERNET", R.drawable.icon_ai_thinking_link, "网络搜索"),
    SEARCH_IN_TANKA("SEARCH_IN_TANKA", R.drawable.icon_ai_thinking_search, "Acme中查找"),
    WRITING("WRITING", R.drawable.icon_ai_thinking_writing, "writing"),
    PLANNING("PLANNING", R.drawable.icon_ai_thinking_planing, "planning"),
    WRITING_PROGRESS("WRITING_PROGRESS", R.drawable.icon_ai_thinking_link, "writing_progress"),
    KNOWLEDGE("KNOWLEDGE", R.drawable.icon_ai_thinking_knowledge, "knowledge"),
    MEMOS("MEMOS", R.drawable.icon_ai_thinking_memos, "memos"),
    CHAT("CHAT", R.drawable.icon_ai_thinking_chat, "chat"),
    TOOL_CALL_WEBFETCH("WebFetch", R.drawable.icon_ai_thinking_link, "WebFetch"),
    TOOL_CALL_READ("Read", R.drawable.icon_ai_thinking_read, "Read"),
    TOOL_CALL_WRITE("Write", R.drawable.icon_ai_thinking_read, "Write"),
    TOOL_CALL_WEBSEARCH("WebSearch", R.drawable.icon_ai_thinking_search, "WebSearch"),
    TOOL_CALL_SEARCHTANKA("SearchTanka", R.drawable.icon_ai_thinking_search, "SearchAcme"),
    TOOL_CALL_TASK("Task", R.drawable.icon_ai_thinking_default, "Task"),
    TOOL_CALL_LS("LS", R.drawable.icon_ai_thinking_default, "LS"),
    TOOL_CALL_BASH("Bash", R.drawable.icon_ai_thinking_default, "Bash"), 
    TOOL_CALL_RUNCODE("RunCode", R.drawable.icon_ai_thinking_default, "RunCode"),
    TOOL_CALL_MEMORYTOOL("MemoryTool", R.drawable.icon_ai_thinking_memory_tool, "MemoryTool"),
    TOOL_CALL_GENERATEIMAGE("GenerateImage", R.drawable.icon_ai_thinking_img, "GenerateImage"),
    ;

    companion object {
        /**
         * Null, empty or unmatched strings give DEFAULT. For example, "websearch" finds
         * TOOL_CALL_WEBSEARCH, while "Grep" returns DEFAULT.
         */
        fun getToolTypeEnum(typeStr: String?): AiReplyToolTypeEnum {
            if (typeStr.isNullOrEmpty()) {
                return DEFAULT
            }
            val type = entries.firstOrNull { it.typeStr.equals(typeStr, true) } ?: return DEFAULT
            return type
        }
        fun isToolCallType(
            typeStr: String?
        ): Boolean {
            if (typeStr.isNullOrEmpty()) {
                return false
            }
            // Unknown strings resolve to DEFAULT, which lies outside the tool-call range, so they
            // return false.
            val enum = getToolTypeEnum(typeStr)
            return enum.isToolCallType()
        }
    }


    /**
     * Only the web fetch and web search tool calls report true.
     */
    fun isCanClick(): Boolean {
        return this == TOOL_CALL_WEBFETCH || this == TOOL_CALL_WEBSEARCH
    }

    fun isToolCallType(): Boolean {
        // Enum comparison uses declaration order, so this is true for every entry from
        // TOOL_CALL_WEBFETCH (ordinal 9) to TOOL_CALL_GENERATEIMAGE (ordinal 19). CHAT, at ordinal
        // 8, gives false, and a new tool call must be declared inside that range to count.
        return this <= TOOL_CALL_GENERATEIMAGE && this >= TOOL_CALL_WEBFETCH
    }
}
