package com.dorridor.npc.util.file

import com.dorridor.npc.api.bean.model.spark.SparkTabBean

/** MemoCacheLoader's answer when no cached memo has this local id: no memo. */
class MemoCacheNullCallbackB(
    private val callback: (spark: SparkTabBean?) -> Unit
) {
    operator fun invoke() {
        callback(null)
    }
}
