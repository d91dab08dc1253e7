/*
 * Wraps a list of CalendarInfo entries, empty by default, in a Serializable class.
 */
package com.dorridor.npc.api.bean.resp

import java.io.Serializable
import java.util.ArrayList

data class CalendarResp(
    var calendars: List<CalendarInfo> = ArrayList()
) : Serializable
