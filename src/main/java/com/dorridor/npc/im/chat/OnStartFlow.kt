/*
 * Handles the download-start event: on the IO dispatcher it resolves the key to a message local id
 * and reads the current progress from DownloadTaskManager, then on the collector's context pushes
 * that progress to the matching adapter row. Unlike the ready and progress handlers, it never
 * consults stored media progress.
 */
package com.dorridor.npc.im.chat

import android.text.TextUtils
import chat.media.MsgMediaHelper
import com.dorridor.npc.api.manager.DownloadTaskManager
import app.log.Logger
import com.dorridor.npc.im.module.ChatMsgModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OnStartFlow(private val key: String, private val fragment: ChatRoomFragment) {
    suspend fun run() {
        flow {
            val startTime = System.currentTimeMillis()
            val map = linkedMapOf<String, Any?>()
            val localId = ChatMsgModule.INSTANCE.getMediaUnionByKeyId(key, fragment.mChatInfoData?.relatedId)
            val progress: Int = DownloadTaskManager.INSTANCE.getDownloadProgress(key)
            map["localId"] = localId
            map["progress"] = progress
            Logger.log(
                fragment.TAG,
                "download onStart $localId "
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
                // The cast expects an Int, matching the typed value put into the map above; the
                // other handlers accept any Number.
                val progress = (it["progress"] as Int).toFloat()
                // The key and the id must both be non-empty and the fragment still alive before
                // the adapter is touched.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(localId) && !fragment.isDestroy()) {
                    val index = fragment.mAdapterChatRoom.indexOfLocalId(localId)
                    if (index >= 0 && index < fragment.mAdapterChatRoom.itemCount) {
                        MsgMediaHelper.updateDownloadProgress(
                            fragment.mAdapterChatRoom,
                            key,
                            index, progress
                        )
                    }
                }
            }
    }
}
