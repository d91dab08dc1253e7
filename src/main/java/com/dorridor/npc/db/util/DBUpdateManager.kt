/*
 * Resets locally stored sticker messages that lack sticker data so they can be fetched again,
 * running once per setting flag. `update()` calls `checkUpdateSticker`. That method runs only when
 * an access token exists and the flag holds text. On an io thread it finds sticky-type messages
 * with no sticker. It rewinds their `updateTime` in one Realm transaction and groups their session
 * ids by organization. It then clears the sync update times for each pair and removes the flag, so
 * later calls skip the work.
 */
package com.dorridor.npc.db.util

import android.annotation.SuppressLint
import app.log.Logger
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.enums.MessageTypeEnum
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager
import com.dorridor.npc.util.AccountManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.io.use

object DBUpdateManager {
    const val TAG = "DBUpdateManager"

    fun update() {
        //检查更新贴图
        checkUpdateSticker()

    }

    /**
     * 重置本地贴图消息的更新时间，重新拉取
     */
    @SuppressLint("CheckResult")
    private fun checkUpdateSticker() {
        val isUpdateSticker = DBManager.getSetting("SETTING_STICKER_IS_UPDATE_FRESH_DATA")
        Logger.log(TAG, "checkUpdateSticker isUpdateSticker:$isUpdateSticker")
        val isUserLogged = AccountManager.getInstance().hasAccessToken()
        if (isUserLogged) {
            // An empty flag value skips everything; the flag is removed only after the background
            // pass, so until then each call repeats the check.
            if (isUpdateSticker.isEmpty()) return
            val observable = Observable.create<List<String>> { emitter ->
                Logger.log(TAG, "checkUpdateSticker start")
                var sessionIds: List<String>? = null
                val sessionIdMap = mutableMapOf<String, MutableList<String>>()
                // If no Realm instance is returned, the map stays empty, no sync times are
                // cleared, and the flag is still removed.
                getRealmInstance()?.use { realm ->
                    val result = realm.where(DBMessage::class.java)
                        .equalTo("type", MessageTypeEnum.STICKY.typeCode)
                        .isNull("sticker")
                        .findAll()
                    if (result == null || result.isEmpty()) return@use
                    Logger.log(TAG, "checkUpdateSticker messages size:${result.size}")
                    // Distinct non-null session ids, used only for the value emitted at the end.
                    sessionIds = result.mapNotNull { it.sessionId }.toSet().toList()
                    realm.performExecuteTransaction {
                        for (msg in result) {
                            // Messages without an organization are still rewound below only if
                            // they pass this check, so they are skipped entirely.
                            if (msg.organizationId == null) continue
                            val sesIds = sessionIdMap[msg.organizationId!!] ?: mutableListOf()
                            // A missing session id is grouped under the empty string rather than
                            // dropped.
                            val msgSessionId = msg.sessionId ?: ""
                            if (!sesIds.contains(msgSessionId)) {
                                sesIds.add(msgSessionId)
                            }
                            sessionIdMap[msg.organizationId!!] = sesIds
                            // Puts `updateTime` just before creation, for example `createTime`
                            // 1000 gives 999.
                            msg.updateTime = msg.createTime - 1
                        }
                    }
                }

                //清除会话的同步更新时间
                if (sessionIdMap.isNotEmpty()) {
                    // Runs after the Realm block has closed its instance, once per organization
                    // and session pair.
                    for ((orgId, ids) in sessionIdMap) {
                        for (id in ids) {
                            SyncMsgKeyManager.deleteSyncMsgAllUpdateTime(orgId, id)
                        }
                    }
                }
                Logger.log(TAG, "checkUpdateSticker sessionIdMap:$sessionIdMap")
                DBManager.removeSetting("SETTING_STICKER_IS_UPDATE_FRESH_DATA")
                emitter.onNext(sessionIds ?: mutableListOf())
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            // The subscriber only logs the result on the main thread.
            observable.subscribe { sessionIds ->
                Logger.log(TAG, "checkUpdateSticker end sessionIds:$sessionIds")
            }
        }
    }
}
