/*
 * Removes the chat's cached message file found by getChatCacheFileStatic and logs its path, or
 * logs the message of any exception thrown.
 */
package com.dorridor.npc.util.file

import app.log.Logger

fun deleteMiroMessageCacheTask(chatId: String) {
    try {
        val file = SparkFileHelper.getChatCacheFile(chatId)
        file.delete()
        Logger.i(FileHelper.tag, "deleteMiroMessageCache chatId:$chatId file:${file.path} ")
    } catch (e: Exception) {
        Logger.e(FileHelper.tag, "deleteMiroMessageCache Exception:${e.message}")

        e.printStackTrace()
    }
}
