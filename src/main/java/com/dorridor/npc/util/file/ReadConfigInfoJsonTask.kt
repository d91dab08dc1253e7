/*
 * Task whose run always invokes the ConfigInfo callback with null.
 */
package com.dorridor.npc.util.file

import com.dorridor.npc.entity.config.ConfigInfo

class ReadConfigInfoJsonTask(
    private val callback: (ConfigInfo?) -> Unit
) {
    suspend fun run() {
        callback(null)
    }
}
