/*
 * Reads optional orgId and userId from a queued entry's map, then uploads that entry.
 */
package com.dorridor.npc.api.manager

/**
 * 上传下一个文件
 */
internal fun FileApiManager.uploadNextQueueFile(nextMap: MutableMap<String, Any?>, nextKey: String) {
    // as? yields null when the value is missing or not a String.
    val orgId = nextMap["orgId"] as? String
    val userId = nextMap["userId"] as? String
    uploadQueueFile(nextMap, nextKey, orgId, userId)
}
