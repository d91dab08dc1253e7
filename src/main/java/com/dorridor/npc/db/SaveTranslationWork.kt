/*
 * Looks up a message by msgId in Realm, stores one translation record for it, and reports the
 * message's localId back through resultUnit on the UI thread. localId is a shared reference that
 * is filled inside the Realm block, so saveTranslationFinished can read it after the realm is
 * closed. If no message matches, the not-found callback runs instead and nothing is written.
 */
package com.dorridor.npc.db

import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.db.entity.DBTranslation
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.runUIThread
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

 internal suspend fun saveTranslationWork(
    msgId: String,
    localId: Ref.ObjectRef<String?>,
    resultUnit: (localId: String?) -> Unit,
    targetLang: String?,
    sourceLang: String?,
    transContent: String?,
    manualLang: String?,
    isAutoTrans: Boolean
) {
    // When getRealmInstance returns null, the block is skipped. The code still reaches the delay
    // and the finished callback, with localId unchanged.
    getRealmInstance()?.use { realm ->
        val dbMessage = realm.query(DBMessage::class.java, false)
            ?.equalTo("msgId", msgId)
            ?.findFirst()
        if (dbMessage == null) {
            runUIThread { saveTranslationNotFound(resultUnit) }
            return
        }
        localId.element = dbMessage.localId
        realm.performExecuteTransaction {
            val dbTrans = DBTranslation().apply {
                setOrgId()
                // The key joins msgId and targetLang, so "m1" with "en" gives "m1en".
                // insertOrUpdate therefore replaces an earlier translation of the same message
                // into the same language.
                this.transId = "$msgId$targetLang"
                this.msgId = msgId
                this.sessionId = dbMessage.sessionId
                // length <= 30 原文字数 小于等于30
                if ((dbMessage.content?.length ?: 0) <= 30) {
                    this.source = dbMessage.content
                }
                this.sourceLang = sourceLang
                this.targetLang = targetLang
                this.translation = transContent?.trim()
                this.updateTime = System.currentTimeMillis()
                // 优先取消息更新时间，没有则取创建时间
                this.msgTime = when {
                    dbMessage.updateTime > 0 -> dbMessage.updateTime
                    else -> dbMessage.createTime
                }
                this.manualLang = manualLang
                this.isAutoTrans = isAutoTrans
            }
            it.insertOrUpdate(dbTrans)
        }
    }
    // The 500 ms suspension happens after the realm is closed and before the callback is posted.
    delay(500)
    runUIThread { saveTranslationFinished(resultUnit, localId) }
}
