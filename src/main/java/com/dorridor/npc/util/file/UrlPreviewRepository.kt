/*
 * Keeps URL preview records in a JSON file in the app's internal files directory, holding at most
 * 500 entries that expire after 7 days. Every read parses the whole file into a list, and every
 * write serializes the whole list and overwrites the file. Lookups run on the IO dispatcher and
 * delete an expired entry when they find it. Saves return at once and do their work later in a
 * separate coroutine.
 */
package com.dorridor.npc.util.file

import com.google.gson.reflect.TypeToken
import com.dorridor.npc.App
import app.log.Logger
import com.dorridor.npc.entity.PreviewUrlBean
import com.dorridor.npc.extension.SGson
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object UrlPreviewRepository {

    //--------------------------链接处理-------------------------------------------
    // 最大缓存数量
    private const val MAX_CACHE_SIZE = 500

    // 缓存过期时间（毫秒）：7天
    private const val CACHE_EXPIRE_TIME = 7 * 24 * 60 * 60 * 1000L
    private const val CACHE_FILE_NAME = "url_preview_cache.json"

    // 串行化对缓存文件的读写
    private val cacheMutex = Mutex()

    /**
     * Both the read path and the write path use this single file.
     */
    private fun getCacheFile(): File {
        return File(App.getAppContext().getFilesDir(), CACHE_FILE_NAME)
    }

    /**
     * A missing file, a null parse result or any exception all give an empty mutable list, so
     * callers can always add to the result.
     */
    private suspend fun getCacheListFromFile(cacheFile: File): MutableList<PreviewUrlBean> {
        return withContext(Dispatchers.IO) {
            if (!cacheFile.exists()) {
                return@withContext ArrayList()
            }

            try {
                val json = cacheFile.readText()
                val listType = object : TypeToken<MutableList<PreviewUrlBean>>() {}.type
                SGson.fromJson(json, listType) ?: ArrayList()
            } catch (e: Exception) {
                Logger.error("UrlCacheHelper", "读取缓存文件失败", e)
                ArrayList()
            }
        }
    }

    /**
     * Only IOException is caught here, and a failure is logged, not thrown, so callers cannot tell
     * whether the write succeeded.
     */
    private suspend fun saveCacheListToFile(cacheFile: File, cacheList: List<PreviewUrlBean>) {
        withContext(Dispatchers.IO) {
            var fos: FileOutputStream? = null
            try {
                val json = SGson.toJson(cacheList)
                fos = FileOutputStream(cacheFile)
                fos.write(json.toByteArray())
                fos.flush()
            } catch (e: IOException) {
                Logger.error("UrlCacheHelper", "保存缓存文件失败", e)
            } finally {
                fos?.close()
            }
        }
    }

    // 从缓存读取URL预览数据，已过期的记录会被删除
    suspend fun getUrlPreviewFromCache(url: String): PreviewUrlBean? {
        // This matches previewUrl by exact string equality, and only the first match is checked.
        return withContext(Dispatchers.IO) {
            try {
                cacheMutex.withLock {
                val cacheFile = getCacheFile()
                if (!cacheFile.exists()) {
                    return@withContext null
                }

                val json = cacheFile.readText()
                val listType = object : TypeToken<MutableList<PreviewUrlBean>>() {}.type
                val cacheList: MutableList<PreviewUrlBean> = SGson.fromJson(json, listType) ?: ArrayList()

                val targetUrlInfo = cacheList.firstOrNull { it.previewUrl == url }

                if (targetUrlInfo != null) {
                    val currentTime = System.currentTimeMillis()
                    // The age is now minus createTime. An entry 8 days old has an age of
                    // 691,200,000 ms, which is above the 604,800,000 ms limit, so it is removed
                    // and null is returned. The log divides by 86,400,000 to show whole days.
                    val cacheAge = currentTime - targetUrlInfo.createTime

                    // 检查缓存是否过期
                    if (cacheAge <= CACHE_EXPIRE_TIME) {
                        Logger.debug("UrlCacheHelper", "URL缓存未过期，使用缓存: $url, 缓存时间: ${cacheAge / (24 * 60 * 60 * 1000)}天")
                        return@withContext targetUrlInfo
                    } else {
                        Logger.debug("UrlCacheHelper", "URL缓存已过期，删除记录: $url, 缓存时间: ${cacheAge / (24 * 60 * 60 * 1000)}天")
                        // 删除过期数据
                        cacheList.remove(targetUrlInfo)
                        // 更新缓存文件
                        saveCacheListToFile(cacheFile, cacheList)
                        return@withContext null
                    }
                }

                return@withContext null
                }
            } catch (e: Exception) {
                Logger.error("UrlCacheHelper", "读取URL缓存失败", e)
                return@withContext null
            }
        }
    }

    fun saveUrlPreviewToCache(url: String, previewData: PreviewUrlBean) {
        // This launches in a new IO-dispatcher scope, so the caller cannot await the write, and
        // errors are only logged.
        CoroutineScope(Dispatchers.IO).launch {
            cacheMutex.withLock {
            try {
                val cacheFile = getCacheFile()
                val cacheList = getCacheListFromFile(cacheFile)

                // 查找是否已存在该URL的缓存
                val existingIndex = cacheList.indexOfFirst { it.previewUrl == url }

                if (existingIndex != -1) {
                    // 更新现有缓存，保持原有的创建时间
                    val existingData = cacheList[existingIndex]
                    // Replacing an entry keeps its original createTime, so saving the same URL
                    // again does not extend its 7-day expiry.
                    cacheList[existingIndex] = previewData.copy(createTime = existingData.createTime)
                } else {
                    // 添加新缓存
                    cacheList.add(0, previewData.copy(createTime = System.currentTimeMillis()))

                    // 如果超过最大缓存数量，删除最旧的数据
                    if (cacheList.size > MAX_CACHE_SIZE) {
                        // Entries are added one at a time, so dropping one keeps the size at 500
                        // or below; at 501 entries, index 500 is removed.
                        cacheList.removeAt(cacheList.size - 1)
                    }
                }

                // 保存到文件
                saveCacheListToFile(cacheFile, cacheList)
                Logger.debug("UrlCacheHelper", "URL缓存保存成功: $url")
            } catch (e: Exception) {
                Logger.error("UrlCacheHelper", "保存URL缓存失败", e)
            }
            }
        }
    }

}
