/*
 * Holds one Java-serializable growth suggestion: content with its type string, and a list of
 * questions.
 */
package com.dorridor.npc.api.bean.model.memory

import java.io.Serializable

data class GrowthSuggestionData(
    val id:String?,
    val orgId: String?,
    val createBy: String?,
    val createTime: Long?,
    val updateTime: Long?,
    val title: String?,
    val content: String?,
    val contentType: String?,
    val questions: List<String>?,
) : Serializable
