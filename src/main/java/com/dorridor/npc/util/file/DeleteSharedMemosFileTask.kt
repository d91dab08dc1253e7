/*
 * Deletes the shared memos JSON cache file from the session's memo cache directory, swallowing any
 * exception so that callers never see a failure.
 */
package com.dorridor.npc.util.file

import com.dorridor.npc.extension.getMemoCacheDir
import com.dorridor.npc.util.LoginUserHelper
import app.log.Logger
import java.io.File

fun deleteSharedMemosFileTask() {
    try {
        val rootExternalStorageDir = getMemoCacheDir(LoginUserHelper.getInstance().session)
        // This file sits directly in the cache directory, not in the MemoC folder used for single
        // memos.
        val currentFile = File(rootExternalStorageDir, "tanka_memos_a_shared_cached_data.json")
        currentFile.delete()

        Logger.i("anka_memos_a_shared_cached_data.json---->", "删除了")
    } catch (e: Exception) {
    }
}
