/*
 * Emits the text of the newest archived message in MiroChatFragment's list. It walks from the last
 * index down, skipping items that are not ArchivedMember and items whose extracted text is empty.
 * It emits null when nothing matches or an exception is thrown.
 */
package com.dorridor.npc.ui.miro.chat

import kotlinx.coroutines.flow.FlowCollector

class LoadLastAiMsgSuspend(private val chatFragment: MiroChatFragment) {

    suspend fun run(emitter: FlowCollector<String?>) {
        emitter.emit(findLastAiMessage())
    }

    private fun findLastAiMessage(): String? = try {
        var result: String? = null
        for (idx in chatFragment.getMessageList().lastIndex downTo 0) {
            val item = chatFragment.getMessageList()[idx]
            if (item !is MiroChatFragment.ArchivedMember) continue
            val raw = chatFragment.extractMessageText(item.getContent())
            if (raw.isNotEmpty()) {
                result = raw
                break
            }
        }
        result
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
