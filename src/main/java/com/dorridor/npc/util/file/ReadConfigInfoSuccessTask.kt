/*
 * Task whose run forwards the ConfigInfo given at construction, which may be null, to the
 * callback.
 */
package com.dorridor.npc.util.file

import com.dorridor.npc.entity.config.ConfigInfo

class ReadConfigInfoSuccessTask(
    private val callback: (ConfigInfo?) -> Unit,
    private val info: ConfigInfo?
) {
    suspend fun run() {
        callback(info)
    }
}
