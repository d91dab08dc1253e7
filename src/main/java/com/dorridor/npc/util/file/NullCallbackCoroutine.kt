package com.dorridor.npc.util.file

import com.dorridor.npc.api.bean.model.spark.SparkTabBean

/**
 * Invokes the failure callback with a null list.
 *
 * 调用失败回调并传递 null 列表。
 */
internal fun nullCallbackCoroutine(callback: (List<SparkTabBean>?) -> Unit) {
    // Null tells the callback no memos were produced; this is only called after an IOException.
    callback(null)
}
