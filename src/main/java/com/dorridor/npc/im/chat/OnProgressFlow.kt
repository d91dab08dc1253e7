/*
 * Resolves a download key to a chat message's local id and a progress value on the IO dispatcher,
 * then applies that progress to the matching adapter row on the collector's context. The upstream
 * block emits exactly one map holding "localId" and "progress", and the collector reads those two
 * keys back, so both sides must agree on the names and value types. run suspends until that single
 * value has been collected.
 */
package com.dorridor.npc.im.chat

import chat.media.MsgMediaHelper
import app.log.Logger
import com.dorridor.npc.im.module.ChatMsgModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OnProgressFlow(private val key: String, private val fragment: ChatRoomFragment, private val progress: Int) {
    suspend fun run() {
        flow {
            val startTime = System.currentTimeMillis()
            val map = hashMapOf<String, Any?>()
            val localId = ChatMsgModule.INSTANCE.getMediaUnionByKeyId(key, fragment.mChatInfoData?.relatedId)
            // Progress already stored for a message in the list wins over the callback value, e.g.
            // stored 40 and callback 35 emits 40.
            val progressTemp =
                if (ChatMsgModule.INSTANCE.isMediaUnionByExistListMsg(fragment.mChatInfoData?.relatedId, localId)) {
                    ChatMsgModule.INSTANCE.getMediaUnionProgress(fragment.mChatInfoData?.relatedId, localId)
                } else {
                    progress
                }
            map["localId"] = localId
            map["progress"] = progressTemp
            Logger.log(
                fragment.TAG,
                "download onProgress 22 key:$key "
                        + "runTime:${System.currentTimeMillis() - startTime}ms"
            )
            emit(map)
        }
            .flowOn(Dispatchers.IO)
            .collect {
                if (it == null) {
                    return@collect
                }
                val localId = it["localId"] as String
                val index = fragment.mAdapterChatRoom.indexOfLocalId(localId)
                // Only an index inside the adapter's current range is updated; anything else is
                // skipped without error.
                if (index >= 0 && index < fragment.mAdapterChatRoom.itemCount) {
                    val startTime = System.currentTimeMillis()
                    MsgMediaHelper.updateDownloadProgress(fragment.mAdapterChatRoom, localId, index, (it["progress"] as Number).toFloat())
                    Logger.log(
                        fragment.TAG,
                        "download onProgress 22 key:$key "
                                + "runTime:${System.currentTimeMillis() - startTime}ms"
                    )
                }
            }
    }
}
