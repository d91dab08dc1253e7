/*
 * Groups text, note id, trace id and a mutable, initially empty candidate tag list that allows
 * null entries.
 */
package com.dorridor.npc.api.bean.model.spark

data class SparkTagsRecommendReqModels(
        var text: String? = null,
        var noteId:String? = null,
        var traceId:String? = null,
        var candidateTags: MutableList<SparkTag?> = mutableListOf()
)
