/*
 * Runs the same lookup-and-apply pipeline as the progress handler, here for the download-ready
 * event: it resolves the key to a local id and progress off the main thread, then updates the
 * matching adapter row. Before touching the adapter it also checks that the id is non-empty and
 * the fragment is not destroyed. It never shows zero progress for a ready item.
 */
package com.dorridor.npc.im.chat

import android.text.TextUtils
import chat.media.MsgMediaHelper
import app.log.Logger
import com.dorridor.npc.im.module.ChatMsgModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OnReadyFlow(private val key: String, private val fragment: ChatRoomFragment, private val progress: Int) {
    suspend fun run() {
        flow {
            val startTime = System.currentTimeMillis()
            val localId = ChatMsgModule.INSTANCE.getMediaUnionByKeyId(key, fragment.mChatInfoData?.relatedId)
            val progressTemp =
                if (ChatMsgModule.INSTANCE.isMediaUnionByExistListMsg(fragment.mChatInfoData?.relatedId, localId)) {
                    ChatMsgModule.INSTANCE.getMediaUnionProgress(fragment.mChatInfoData?.relatedId, localId)
                } else {
                    progress
                }
            // A linked map keeps insertion order, though the collector reads by key, so the order
            // does not change its result.
            val map = linkedMapOf<String, Any?>(
                "localId" to localId,
                "progress" to progressTemp
            )
            Logger.log(
                fragment.TAG,
                "download onProgress 11 key:$key localId:$localId progress:$progressTemp "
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
                val progress = (it["progress"] as Number).toFloat()
                // Skipped for an empty id or a destroyed fragment, so an event arriving after
                // teardown makes no adapter call.
                if (!TextUtils.isEmpty(localId) && !fragment.isDestroy()) {
                    val startTime = System.currentTimeMillis()
                    val index = fragment.mAdapterChatRoom.indexOfLocalId(localId)
                    if (index >= 0 && index < fragment.mAdapterChatRoom.itemCount) {
                        MsgMediaHelper.updateDownloadProgress(
                            fragment.mAdapterChatRoom,
                            localId,
                            index, if (progress == 0F) 1F else progress
                        )
                        Logger.log(
                            fragment.TAG, "download onReady key:" + key + " localId:" + localId + " progress:" + progress + " position:" + index +
                                    " runTime:" + (System.currentTimeMillis() - startTime) + "ms"
                        )
                    }
                }
            }
    }
}
