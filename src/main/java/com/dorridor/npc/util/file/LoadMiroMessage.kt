/*
 * Reads a JSON file, logs its contents with the chat id, and posts the raw text to the callback
 * through runUIThread. When the file does not exist, the callback is never invoked.
 */
package com.dorridor.npc.util.file

import com.dorridor.npc.extension.runUIThread
import java.io.File
import app.log.Logger

class LoadMiroMessage(
        private val file: File,
        private val chatId: String,
        private val callback: (String) -> Unit
) {
    suspend fun run() {
        if (file.exists()) {
            val json = file.readText()
            Logger.log(FileHelper.tag, "loadMiroRooms chatId:$chatId file:${file.path} json:$json")
            runUIThread {
                callback(json)
            }
        }
    }
}
