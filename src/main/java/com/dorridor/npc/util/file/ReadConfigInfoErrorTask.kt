package com.dorridor.npc.util.file

import com.dorridor.npc.core.EventTracker

class ReadConfigInfoErrorTask {
    /**
     * Only records a tracking event, and no callback is notified.
     */
    suspend fun run() {
        EventTracker.log(99104)
    }
}
