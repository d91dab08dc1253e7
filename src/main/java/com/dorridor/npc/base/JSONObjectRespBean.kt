package com.dorridor.npc.base

import org.json.JSONObject

/** Response whose data is kept as a raw JSONObject (see JSONObjectRespDeserializer). */
open class JSONObjectRespBean : BaseBean() {
    var data: JSONObject? = null
}
