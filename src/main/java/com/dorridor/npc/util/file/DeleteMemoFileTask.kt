/*
 * Deletes one memo's cached file, named by the memo id, from the MemoC folder under the current
 * session's memo cache directory, then logs the id.
 */
package com.dorridor.npc.util.file

import com.dorridor.npc.extension.getMemoCacheDir
import com.dorridor.npc.util.LoginUserHelper
import app.log.Logger
import java.io.File
import java.io.IOException

fun deleteMemoFileTask(memoId: String) {
    val rootExternalStorageDir = getMemoCacheDir(LoginUserHelper.getInstance().session)
    val tankaRootExternalStorageDir = File(rootExternalStorageDir, "MemoC")
    // The memo id is the file name, the same layout that getLocalFileEditedMemos reads back.
    val currentFile = File(tankaRootExternalStorageDir, memoId)
    try {
        currentFile.delete()
        Logger.i("文件删除成功---->", memoId)
    } catch (e: IOException) {
        e.printStackTrace()
        Logger.i("文件删除异常---->", e.message)
    }
}
