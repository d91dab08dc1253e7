package com.dorridor.npc.base

import org.json.JSONObject

/** Response whose data is a page of raw JSONObjects (see JSONListRespDeserializer). */
open class JSONListRespBean : BaseBean() {
    var data: DataBean? = null

    class DataBean {
        var content: MutableList<JSONObject> = mutableListOf()
        var pageCursor: String? = null
        var hasNext: Boolean = false
        var total: Int = 0
    }
}
