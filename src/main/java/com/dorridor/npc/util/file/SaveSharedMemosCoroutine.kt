/*
 * Writes the shared memo array to a fixed-name JSON file in the organization's memo cache
 * directory, parses the same string into tab beans, and passes them to the callback on the main
 * thread; the finally block then calls the callback again with null after either outcome.
 */
package com.dorridor.npc.util.file

import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.extension.getMemoCacheDir
import com.dorridor.npc.util.SessionHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes the shared memos JSON to the cache file, then parses it and
 * passes the result to the callback on the main thread.
 *
 * 将共享的备忘录 JSON 写入缓存文件，然后解析并在主线程通过回调传递结果。
 */
internal suspend fun saveSharedMemosCoroutine(
    jsonArray: JSONArray,
    callback: (List<SparkTabBean>?) -> Unit,
) {
    // Declared outside try so that finally can close it when writing throws.
    var fileOutputStream: FileOutputStream? = null
    try {
        val jsonResult = jsonArray.toString()
        val file =
            File(
                getMemoCacheDir(SessionHolder.get().getOrganizationName()),
                "tanka_memos_a_shared_cached_data.json",
            )
        fileOutputStream = FileOutputStream(file)
        fileOutputStream.write(jsonResult.toByteArray())
        fileOutputStream.close()
        // Parses the in-memory string rather than rereading the file.
        val memos = SparkFileHelper.parseSparkTabList(jsonResult)

        withContext(Dispatchers.Main) {
            successCallbackCoroutine(callback, memos)
        }
    } catch (e: IOException) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            // Only IOException reaches here; other exceptions skip this call but still run
            // finally.
            nullCallbackCoroutine(callback)
        }
    } finally {
        fileOutputStream?.close()
        withContext(Dispatchers.Main) {
            finalCallbackCoroutine(callback)
        }
    }
}
