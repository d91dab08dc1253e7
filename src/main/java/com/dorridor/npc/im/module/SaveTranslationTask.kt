/*
 * Calls the callback once with the given local id and does nothing else.
 */
package com.dorridor.npc.im.module

internal suspend fun saveTranslationTask(resultUnit:(String)->Unit,localId: String){
    resultUnit(localId)
}
