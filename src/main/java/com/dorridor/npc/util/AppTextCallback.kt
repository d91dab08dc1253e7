package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.JSONObjectRespBean
import org.json.JSONObject

/** The texts of application messages (notes, votes …) by their id; an empty map on failure. */
class AppTextCallback(private val block: (Map<String, String>) -> Unit) : ApiCallback<JSONObjectRespBean>() {

    override fun onFailed(e: Throwable) {
        block(emptyMap())
    }

    override fun onSuccess(t: JSONObjectRespBean) {
        val data: JSONObject? = t.data
        val map = LinkedHashMap<String, String>()
        data?.keys()?.forEach { key: String -> map[key] = data.optString(key) }
        block(map)
    }
}
