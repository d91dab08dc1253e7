/*
 * Lets callers report an empty shared-memo result by passing null to the callback.
 */
package com.dorridor.npc.util.file

import com.dorridor.npc.api.bean.model.spark.SparkTabBean

class SharedMemosEmptyCallback(
    private val callback: (memos: List<SparkTabBean>?) -> Unit
) {
    operator fun invoke() {
        callback(null)
    }
}
