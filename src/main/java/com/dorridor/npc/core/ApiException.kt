package com.dorridor.npc.core

import org.json.JSONObject

/** A response whose envelope code is not 0: the code, the server's msg and its data, if any. */
class ApiException(val code: Int, val msg: String?, val data: JSONObject? = null) : RuntimeException(msg)
