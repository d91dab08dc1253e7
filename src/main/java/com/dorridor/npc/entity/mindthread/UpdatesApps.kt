/*
 * Today and total update counts, with the Updates entries for each app.
 */
package com.dorridor.npc.entity.mindthread

data class UpdatesApps(
    var todayUpdates: Int ,
    var totalUpdates: Int,
    var updatesList: List<Updates>
)
