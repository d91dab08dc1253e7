/*
 * Holds translated text with its sourceLang and lang; isSameLang leaves the comparison to
 * TranslationTaskManager.
 */
package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.api.manager.TranslationTaskManager

class TranslateMsgResp(
    val translate: String?,
    val sourceLang: String?,
    val lang: String?
) {

    fun isSameLang(): Boolean{
        return TranslationTaskManager.INSTANCE.isSameLang(sourceLang, lang)
    }
}
