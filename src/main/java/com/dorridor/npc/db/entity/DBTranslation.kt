/*
 * Holds one translation record per transId, tying the translated text to its session, message,
 * source and target languages, and to per-record display flags. Language comparison is handed to
 * TranslationTaskManager instead of being done here.
 */
package com.dorridor.npc.db.entity

import com.dorridor.npc.api.manager.TranslationTaskManager
import com.dorridor.npc.db.entity.base.IBaseDB

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

/**
 *
 * @desc table for translation.
 */
open class DBTranslation() : RealmObject(), IBaseDB {

    @PrimaryKey
    var transId: String? = null
    var translation: String? = null
    var updateTime = 0L
    var sessionId: String? = null
    var msgId: String? = null
    var msgTime = 0L
    var sourceLang: String? = null

    /**
     * Indexed, like targetLang, to speed Realm queries that filter on this field.
     */
    @Index
    var source: String? = null

    override var organizationId: String? = null

    /**
     * 是否自动翻译
     */
    var isAutoTrans: Boolean = false
    /**
     * 是否隐藏译文
     */
    var isHideTranslate: Boolean = false

    /**
     * manualLang
     * 用户手动设置的目标语言
     */
    var manualLang: String? = null

    @Index
    var targetLang: String? = null

    /**
     * 是否同语言
     */
    fun isSameLang(): Boolean {
        // Only sourceLang and targetLang are compared. manualLang plays no part in the result.
        return TranslationTaskManager.INSTANCE.isSameLang(sourceLang, targetLang)
    }
}
