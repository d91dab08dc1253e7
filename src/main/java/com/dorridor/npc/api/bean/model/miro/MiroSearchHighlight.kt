/*
 * Carries search-result highlight fragments for each field and joins the final-answer fragments
 * into one space-separated string.
 */
package com.dorridor.npc.api.bean.model.miro

/**
 * 搜索结果高亮信息
 */
data class MiroSearchHighlight(
    var user_query: List<String>? = null,
    var chat_title: List<String>? = null,
    var file_names: List<String>? = null,
    var assistant_final_answer: MutableList<String>? = null
) {
    /**
     * 获取答案内容(高亮内容合并)
     */
    val answerContent: String
        get() = assistant_final_answer?.takeIf { it.isNotEmpty() }?.let { highlights ->
            buildString {
                // A space goes only between fragments, so ["a", "b"] gives "a b"; a null or empty
                // list gives "".
                highlights.forEach { highlight ->
                    if (isNotEmpty()) append(" ")
                    append(highlight)
                }
            }
        } ?: ""
}
