/*
 * After a 500 ms delay on Dispatchers.IO, emits oldKey once and calls onPlayCompletion with it on
 * each listener in the collector's context; run suspends until this finishes.
 */
package com.dorridor.npc.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class StopCoroutine(
    private val oldKey: String,
    private val holder: AppSettingsHolder,
) {

    suspend fun run() {
        flow {
            // 500ms 待ってから完了を通知する
            delay(500)
            emit(oldKey)
        }.flowOn(Dispatchers.IO)
            .collect { oKey ->
                holder.getListeners().forEach { listener ->
                    listener.onPlayCompletion(oKey)
                }
            }
    }
}
