package com.dorridor.npc.util.file

import com.dorridor.npc.api.bean.model.spark.SparkTabBean

/**
 * Invokes the callback with a null list once saving has finished.
 *
 * 保存流程结束后调用回调并传递 null 列表。
 */
internal fun finalCallbackCoroutine(callback: (List<SparkTabBean>?) -> Unit) {
    // Called from the finally block, so it runs after both the success path and the failure path.
    callback(null)
}
