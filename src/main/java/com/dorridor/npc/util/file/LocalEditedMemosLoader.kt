/*
 * Reads every memo file in the session's MemoC folder, parses each with parseSparkTab and hands
 * the memos not yet synced to the callback on Dispatchers.Main. A missing or empty folder, or an
 * exception during reading, gives the callback null instead of a list.
 */
package com.dorridor.npc.util.file

import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.extension.getMemoCacheDir
import com.dorridor.npc.util.LoginUserHelper
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

// 获取内部缓存的文件数据
suspend fun getLocalFileEditedMemos(callback: (MutableList<SparkTabBean>?) -> Unit) {
    val rootExternalStorageDir = getMemoCacheDir(LoginUserHelper.getInstance().session)
    val tankaRootExternalStorageDir = File(rootExternalStorageDir, "MemoC")

    if (!tankaRootExternalStorageDir.exists() || !tankaRootExternalStorageDir.isDirectory) {
        withContext(Dispatchers.Main) {
            Logger.i("详情中缓存的Tanka File11", " null")
            callback(null)
        }

        return
    }
    // listFiles gives null when the folder can't be listed, and that case is handled like an empty
    // folder.
    val files: Array<File>? = tankaRootExternalStorageDir.listFiles()
    if (files == null || files.isEmpty()) {
        withContext(Dispatchers.Main) {
            Logger.i("详情中缓存的Tanka File22", " null")
            callback(null)
        }

        return
    }

    try {
        val sparkTabBeans = mutableListOf<SparkTabBean>()
        for (file in files) {
            // Subfolders are skipped.
            if (file.isFile) {
                val content = file.inputStream().bufferedReader().use { it.readText() }
                Logger.i("详情中缓存的Tanka File33", " " + file.name + " content: " + content)
                val memo = SparkFileHelper.parseSparkTab(content)
                // Null parses and memos whose isSyncData() is true are dropped, so a folder
                // holding only those yields an empty list, not null.
                if (memo != null && !memo.isSyncData) {
                    sparkTabBeans.add(memo)
                }
            }
        }

        withContext(Dispatchers.Main) {
            Logger.i("详情中缓存的Tanka File44", " $sparkTabBeans ")
            callback(sparkTabBeans)
        }

    } catch (e: Exception) {
        // One failing file throws away the whole list.
        withContext(Dispatchers.Main) {
            Logger.i("详情中缓存的Tanka File55", " null")
            callback(null)
        }
    }
}
