/*
 * Adapts a lambda into a FlowCollector of nullable strings, handing each emitted value straight to
 * the callback.
 */
package com.dorridor.npc.ui.miro.chat

import kotlinx.coroutines.flow.FlowCollector

class LambdaFlowCollector<T>(
    private val callback: (String?) -> Unit
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        emitValue(value)
    }

    suspend fun emitValue(payload: String?) {
        callback(payload)
    }
}
