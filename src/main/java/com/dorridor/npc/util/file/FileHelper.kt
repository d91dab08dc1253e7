package com.dorridor.npc.util.file

import com.dorridor.npc.extension.getMemoCacheDir
import com.dorridor.npc.extension.sGson
import com.dorridor.npc.util.AccountManager
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FileHelper {

    /**
     * 将本地 MemoC 缓存中的 SparkTab 标记为已同步，完成后在主线程回调
     */
    fun getLocalFileMemos2AlterStatus(callback: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val file = File(getMemoCacheDir(AccountManager.getInstance().getOrganizationName()), "MemoC")

            // A missing or non-directory cache returns without invoking the callback.
            if (!file.exists() || !file.isDirectory) {
                return@launch
            }

            val memos = file.listFiles()

            // An empty listing also returns without invoking the callback.
            if (memos == null || memos.isEmpty()) {
                return@launch
            }

            try {
                for (memo in memos) {
                    if (!memo.isFile) {
                        continue
                    }

                    val fileInputStream = FileInputStream(memo)
                    val content = BufferedReader(InputStreamReader(fileInputStream, Charsets.UTF_8), 8192).use { reader ->
                        reader.readText()
                    }

                    // Content that does not parse as a SparkTab is skipped and left as it was on
                    // disk.
                    val content0 = parseSparkTab(content) ?: continue
                    content0.isSyncData = true
                    val newContent = sGson.toJson(content0)

                    // Opening the stream truncates the file, so the whole JSON is rewritten.
                    // Kotlin's toByteArray defaults to UTF-8, matching the read.
                    val fileOutStream = FileOutputStream(memo)
                    fileOutStream.use {
                        it.write(newContent.toByteArray())
                    }
                }

                withContext(Dispatchers.Main) {
                    callback.invoke()
                }
            } catch (e: Exception) {
                // A failure still calls back, and files already rewritten keep their synced flag.
                withContext(Dispatchers.Main) {
                    callback.invoke()
                }
            }
        }
    }
}
