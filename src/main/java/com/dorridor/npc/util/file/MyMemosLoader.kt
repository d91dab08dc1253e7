/*
 * Reads the cached JSON list of the user's memos for the org, falling back to the current org when
 * orgId is null. It parses the list through SparkFileHelper and passes the result, or null, to the
 * callback on Main.
 */
package com.dorridor.npc.util.file

import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.extension.getMemoCacheDir
import com.dorridor.npc.organization.OrganizationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 首先尝试从缓存文件中读取
 */
class MyMemosLoader(
    private val orgId: String?,
    private val callback: (memos: List<SparkTabBean>?) -> Unit
) {
    suspend operator fun invoke() {
        val memoCacheDir = File(
            getMemoCacheDir(
                orgId ?: OrganizationManager.getInstance().getOrgId()
            ), "tanka_memos_a_my_cached_data.json"
        )
        // Despite its name, memoCacheDir is the JSON file itself, and a missing file gives null.
        if (!memoCacheDir.exists()) {
            withContext(Dispatchers.Main) {
                callback(null)
            }
            return
        }
        // A read failure is logged and reported as null instead of being thrown.
        val content = try {
            memoCacheDir.readText()
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                callback(null)
            }
            return
        }
        // Parsing runs on the caller's dispatcher, and its result goes to the callback unchanged.
        val mMemos = SparkFileHelper.parseSparkTabList(content)
        withContext(Dispatchers.Main) {
            callback(mMemos)
        }
    }
}
