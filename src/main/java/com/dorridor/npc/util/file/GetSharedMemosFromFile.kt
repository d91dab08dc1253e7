/*
 * Loads the cached shared memo tabs for an organization from a JSON file and hands them to the
 * callback on the main dispatcher. The suspend run reads and parses on whatever dispatcher the
 * caller uses, and switches to Main only to invoke the callback.
 */
package com.dorridor.npc.util.file

import com.dorridor.npc.api.bean.model.spark.SparkTabBean
import com.dorridor.npc.extension.getMemoCacheDir
import com.dorridor.npc.organization.OrganizationManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSharedMemosFromFile(
    private val orgId: String?,
    private val callback: (List<SparkTabBean>?) -> Unit
) {
    suspend fun run() {
        // Without an explicit org id the current organization's cache is used
        val dir = getMemoCacheDir(orgId ?: OrganizationManager.instance.currentOrgId())
        val file = File(dir, "acme_memos_a_shared_cached_data.json")

        if (!file.exists()) {
            withContext(Dispatchers.Main) { callback(null) }
            return
        }

        // A read failure is logged and reported as null, the same as a missing file.
        val json: String = try {
            file.readText()
        } catch (ex: Exception) {
            ex.printStackTrace()
            withContext(Dispatchers.Main) { callback(null) }
            return
        }

        val tabBeans = SparkFileHelper.parseSparkTabList(json)

        withContext(Dispatchers.Main) { callback(tabBeans) }
    }
}
