package com.dorridor.npc.util.file

import com.dorridor.npc.api.bean.model.spark.SparkTabBean

/** MemoCacheLoader's answer when the cached memo could not be read: no memo. */
class MemoCacheNullCallbackC(
    private val callback: (spark: SparkTabBean?) -> Unit
) {
    operator fun invoke() {
        callback(null)
    }
}
