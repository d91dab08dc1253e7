/*
 * Update counts for one app, today and in total, with unit names.
 */
package com.dorridor.npc.entity.mindthread

data class Updates(
    var appName: String ,
    var todayUnitName: String,
    var totalUnitName: String,
    var todayUpdates: Int = 0,
    var totalUpdates: Int = 0
)
