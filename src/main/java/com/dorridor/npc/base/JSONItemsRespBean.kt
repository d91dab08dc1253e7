package com.dorridor.npc.base

import org.json.JSONObject

/** Response whose data holds a list of raw JSONObjects under items (see JSONItemRespDeserializer). */
open class JSONItemsRespBean : BaseBean() {
    var data: DataBean? = null

    class DataBean {
        var items: MutableList<JSONObject> = mutableListOf()
    }
}
