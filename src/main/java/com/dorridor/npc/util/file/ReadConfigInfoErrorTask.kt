/*
 * Task whose run records a CODE_CONFIG_CHANGED event through EventTracker.
 */
package com.dorridor.npc.util.file

import com.dorridor.npc.core.EventTracker
import com.dorridor.npc.entity.ActionEvent

class ReadConfigInfoErrorTask {
    suspend fun run() {
        EventTracker.log(ActionEvent.EventCode.CODE_CONFIG_CHANGED)
    }
}
