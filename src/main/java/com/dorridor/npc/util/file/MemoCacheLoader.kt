/*
 * Loads one cached detail entry, the file named by localId in the "MemoC" folder of the current
 * org's memo cache, and hands its raw text to MemoCacheParsedCallback on the main dispatcher. The
 * file is read on the caller's dispatcher. Each miss goes to its own wrapper on Main: A when the
 * folder is missing, D when it cannot be listed, B when no file matches, and C when an exception
 * is thrown.
 */
package com.dorridor.npc.util.file

import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.extension.getMemoCacheDir
import com.dorridor.npc.util.AccountManager
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 从缓存中加载详情数据
 */
class MemoCacheLoader(
    private val callback: (spark: SparkTabBean?) -> Unit,
    private val localId: String
) {
    suspend operator fun invoke() {
        val memoCacheDir = File(
            getMemoCacheDir(AccountManager.getInstance().getOrgId()),
            "MemoC"
        )
        // A regular file named "MemoC" also counts as missing here, so listFiles below only runs
        // on a real directory.
        if (!memoCacheDir.exists() || !memoCacheDir.isDirectory) {
            withContext(Dispatchers.Main) {
                MemoCacheNullCallbackA(callback)()
            }
            return
        }
        val listFiles = memoCacheDir.listFiles()
        // listFiles can still return null on an I/O error, so that case gets its own callback.
        if (listFiles == null) {
            withContext(Dispatchers.Main) {
                MemoCacheNullCallbackD(callback)()
            }
            return
        }
        try {
            // File names in a directory are unique, so at most one entry can match and the loop
            // only loads once.
            var isEquals: Boolean = false
            for (file in listFiles) {
                if (file.isFile) {
                    if (file.name == this@MemoCacheLoader.localId) {
                        isEquals = true

                        this.load(file)
                    }
                }
            }
            if (!isEquals) {
                withContext(Dispatchers.Main) {
                    MemoCacheNullCallbackB(callback)()
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                MemoCacheNullCallbackC(callback)()
            }
        }
    }

    private suspend fun load(file: File) {
        // The whole file is read into memory as UTF-8, and use closes the reader even if reading
        // fails.
        val content = file.inputStream().bufferedReader().use { it.readText() }
        Logger.d(FileHelper.tag, "详情中缓存的Tanka File ${file.name} content------> $content")
        withContext(Dispatchers.Main) {
            MemoCacheParsedCallback(content, callback)()
        }
    }

}
