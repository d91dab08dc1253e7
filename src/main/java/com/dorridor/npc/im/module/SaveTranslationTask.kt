/*
 * Calls the callback once with the given local id and does nothing else.
 */
package com.dorridor.npc.im.module

import com.dorridor.npc.db.DBManager
import com.dorridor.npc.extension.runUIThread

internal suspend fun saveTranslationTask(resultUnit:(String)->Unit,localId: String){
    resultUnit(localId)
}

class SaveTranslationTask(
    private val sessionId: String,
    private val msgId: String,
    private val transContent: String,
    private val sourceLang: String,
    private val targetLang: String,
    private val isAutoTrans: Boolean,
    private val manualLang: String,
    private val msgTime: Long,
    private val resultUnit: (String) -> Unit,
) {
    fun run() {
        // The save runs on whichever thread calls run(); only the callback is posted to the UI
        // thread.
        val localId = DBManager.saveTranslation(
            sessionId = sessionId,
            msgId = msgId,
            translation = transContent,
            sourceLang = sourceLang,
            targetLang = targetLang,
            isFreeTranslate = !isAutoTrans,
            originTranslatedTargetLang = manualLang,
        )
        // Hand the result back on the UI thread
        runUIThread {
            resultUnit(localId)
        }
    }
}
