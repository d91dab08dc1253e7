package com.dorridor.npc.util.file

import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.extension.getMemoCacheDir
import com.dorridor.npc.util.LoginUserHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 读取 MemoC 缓存中的全部 Spark，在主线程回调；没有缓存目录时回调 null
 */
internal suspend fun FetchSparkListCoroutine(callback: (List<SparkTabBean>?) -> Unit) {
    val folder = File(getMemoCacheDir(LoginUserHelper.getInstance().organizationName), "MemoC")
    val files = folder.listFiles()
    if (!folder.isDirectory || files == null) {
        withContext(Dispatchers.Main) { callback(null) }
        return
    }
    // Files that cannot be read or parsed are skipped.
    val sparks = files.filter { it.isFile }.mapNotNull {
        try {
            SparkFileHelper.parseSparkTab(it.readText())
        } catch (e: Exception) {
            null
        }
    }
    withContext(Dispatchers.Main) { callback(sparks) }
}
