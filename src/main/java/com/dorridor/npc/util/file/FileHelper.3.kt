package com.dorridor.npc.util.file

import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.extension.getMemoCacheDir
import com.dorridor.npc.util.LoginUserHelper
import jp.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileHelper {

    /**
     *  将某条详情存储至文件（缓存）中
     *
     *  @param id 详情的id，作为缓存文件名
     *  @param content  写入的内容
     */
    fun saveFileCacheForMemoc(id: String, content: String?) {
        // Runs in the background on the IO dispatcher. Callers get no completion signal, and
        // errors are only logged.
        GlobalScope.launch(Dispatchers.IO) {
            val catchDir =
                File(
                    getMemoCacheDir(LoginUserHelper.instance.getOrganizationName()),
                    "MemoC"
                )
            if (!catchDir.exists()) {
                catchDir.mkdirs()
            }
            // id is used directly as the file name, so writing the same id again overwrites that
            // detail.
            val file = File(catchDir, id)
            try {
                catchDir.listFiles()?.apply {
                    // With 50 or more files present, only the single oldest one (by lastModified)
                    // is removed before this write. A file already named by id counts toward the
                    // 50.
                    if (size >= 50) { //缓存的数量上限50条
                        sortWith { o1, o2 -> o1.lastModified().compareTo(o2.lastModified()) }
                        this[0].delete()
                    }
                }
                FileOutputStream(file).use { fos ->
                    b_2.a("SparkDetail详情写入数据---->", content)
                    fos.write(content?.toByteArray())
                }
            } catch (e: IOException) {
                e.printStackTrace()
                b_2.a("SparkDetail详情写入数据异常了---->", e.message)
            }
        }
    }

    /**
     *  保存会话
     *
     *  @param chatId 会话id
     *  @param json 会话内容
     */
    fun saveMiroMessages(chatId: String, json: String) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val file = getChatCacheFile(chatId)
                file.writeText(json)
                b_2.a(TAG, "saveMiroMessages chatId:$chatId file:${file.path} ")
            } catch (e: Exception) {
                b_2.b(TAG, "saveMiroRooms Exception:${e.message}")
                e.printStackTrace()
            }
        }
    }



    /**
     *  将便签数据写入文件（缓存）中
     */
    fun saveMyMemosToFile(jsonArray: JSONArray, callback: (List<SparkTabBean>?) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            var fos: FileOutputStream? = null
            try {
                val memosJsonString = jsonArray.toString()
                val catchDir = File(
                    getMemoCacheDir(LoginUserHelper.instance.getOrganizationName()),
                    "acme_memos_a_my_cached_data.json"
                )
                fos = FileOutputStream(catchDir)
                fos.write(memosJsonString.toByteArray())
                fos.close()
                val mMemos =
                    parseSparkTabList(memosJsonString)
                // The callback always runs on the main thread.
                withContext(Dispatchers.Main) {
                    callback(mMemos)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    callback(null)
                }
            } finally {
                fos?.close()
                withContext(Dispatchers.Main) {
                    callback(null)
                }
            }
        }
    }

    /**
     * 替换新的便签数据
     */
    fun saveMyMemosToFileAppendOrReplace(newJsonObject: JSONObject) {
        GlobalScope.launch(Dispatchers.IO) {
            var fos: FileOutputStream? = null
            try {
                val catchDir = File(
                    getMemoCacheDir(LoginUserHelper.instance.getOrganizationName()),
                    "acme_memos_a_my_cached_data.json"
                )

                // Read the existing data, or start with an empty array
                val existingJsonArray = if (!catchDir.exists()) {
                    JSONArray()
                } else {
                    val existingJsonString = catchDir.readText()
                    // File content that does not parse as a JSON array falls back to an empty
                    // array. The rewrite below then keeps only the new object.
                    try {
                        JSONArray(existingJsonString)
                    } catch (e: Exception) {
                        JSONArray()
                    }
                }

                // Check if newJsonObject already exists
                var found = false
                for (i in 0 until existingJsonArray.length()) {
                    val obj = existingJsonArray.optJSONObject(i)
                    // Entries are matched on "localId". A match replaces that entry in place,
                    // keeping its position, and only the first match is replaced.
                    if (obj?.optString("localId") == newJsonObject.optString("localId")) {
                        existingJsonArray.put(i, newJsonObject)
                        found = true
                        break
                    }
                }

                if (!found) {
                    // Move existing data back by one and insert the new object at the beginning (index 0)
                    for (i in existingJsonArray.length() - 1 downTo 0) {
                        existingJsonArray.put(i + 1, existingJsonArray.get(i))
                    }
                    existingJsonArray.put(0, newJsonObject)
                }

                // false truncates the file, so the whole merged array replaces the old content.
                fos = FileOutputStream(catchDir, false) // Open in overwrite mode
                fos.write(existingJsonArray.toString().toByteArray())
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
