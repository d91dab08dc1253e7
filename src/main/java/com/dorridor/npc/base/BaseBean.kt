package com.dorridor.npc.base

import java.io.Serializable

/**
 * The envelope of every API response: code 0 is success, anything else carries msg.
 */
open class BaseBean : Serializable {
    var code: Int = 0
    var msg: String? = null
    var debugMsg: String? = null
}
