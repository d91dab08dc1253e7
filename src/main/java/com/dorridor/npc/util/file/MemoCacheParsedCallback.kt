package com.dorridor.npc.util.file

import com.dorridor.npc.api.bean.model.spark.SparkTabBean

/** MemoCacheLoader's answer with a cached memo's text: the memo parsed from it (null if unreadable). */
class MemoCacheParsedCallback(
    private val content: String,
    private val callback: (spark: SparkTabBean?) -> Unit
) {
    operator fun invoke() {
        callback(SparkFileHelper.parseSparkTab(content))
    }
}
