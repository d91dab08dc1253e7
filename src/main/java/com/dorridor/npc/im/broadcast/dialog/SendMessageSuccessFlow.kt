/*
 * Emits a single true after 200 ms, then completes.
 */
package com.dorridor.npc.im.broadcast.dialog

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun sendMessageSuccessFlow():Flow<Boolean> = flow {
    delay(200)
    this.emit(true)
}
