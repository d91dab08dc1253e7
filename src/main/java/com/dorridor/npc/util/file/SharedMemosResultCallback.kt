/*
 * Passes the list in the shared ref to the callback, reading it only when invoked, so it sees any
 * assignment made before then.
 */
package com.dorridor.npc.util.file

import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import kotlin.jvm.internal.Ref

class SharedMemosResultCallback(
    private val callback: (memos: List<SparkTabBean>?) -> Unit,
    private val mMemos: Ref.ObjectRef<List<SparkTabBean>>
) {
    operator fun invoke() {
        callback(mMemos.element)
    }
}
