package com.dorridor.npc.util.file

import com.dorridor.npc.api.bean.model.spark.SparkTabBean

/** MemoCacheLoader's answer when the cache folder could not be listed: no memo. */
class MemoCacheNullCallbackD(
    private val callback: (spark: SparkTabBean?) -> Unit
) {
    operator fun invoke() {
        callback(null)
    }
}
