/*
 * Task whose run always passes null to the given ConfigInfo callback.
 */
package com.dorridor.npc.util.file

import com.dorridor.npc.entity.config.ConfigInfo

class ReadConfigInfoCallbackTask(
    private val callback: (ConfigInfo?) -> Unit
) {
    suspend fun run() {
        callback(null)
    }
}
