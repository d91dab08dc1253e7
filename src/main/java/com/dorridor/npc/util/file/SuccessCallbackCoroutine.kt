package com.dorridor.npc.util.file

import com.dorridor.npc.api.bean.model.spark.SparkTabBean

/**
 * Invokes the success callback with the parsed memos list.
 *
 * 调用成功回调并传递解析后的 memos 列表。
 */
internal fun successCallbackCoroutine(
    callback: (List<SparkTabBean>?) -> Unit,
    memos: List<SparkTabBean>?,
) {
    // The caller switches to the main thread before calling, so the callback runs on Main.
    callback(memos)
}
