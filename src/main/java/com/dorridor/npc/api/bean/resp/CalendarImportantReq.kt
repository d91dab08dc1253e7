/*
 * Wraps a mutable HashMap from string keys to Int values, empty by default.
 */
package com.dorridor.npc.api.bean.resp

import java.util.HashMap

data class CalendarImportantReq(
    var importantMap: HashMap<String, Int> = HashMap()
)
