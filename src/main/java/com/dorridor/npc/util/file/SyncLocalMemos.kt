package com.dorridor.npc.util.file

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 将本地 Memo 缓存标记为已同步，完成后在主线程回调
 */
internal suspend fun SyncLocalMemos(callback: () -> Unit) {
    SparkFileHelper.markMemoCacheSynced()
    withContext(Dispatchers.Main) { callback() }
}
