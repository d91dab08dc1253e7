/*
 * Delivers a text translation result to block, optionally saving it first. With saveToDb, the
 * translation is stored with the user's translation language as target, and block gets the
 * response once DBManager's save callback fires. Without it, block gets the response right away.
 * Failures pass a null result and an error message.
 */
package com.dorridor.npc.util

import com.dorridor.npc.db.entity.DBTranslation
import com.tamsiree.rxkit.RxNetTool
import com.dorridor.npc.App
import com.dorridor.npc.R
import com.dorridor.npc.api.bean.resp.TranslateMsgResp
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager

class TranslateMsgCallback(
    private val defaultLang: String,
    private val saveToDb: Boolean,
    private val sourceText: String,
    private val mode: Int,
    private val block: (result: TranslateMsgResp?, error: String?) -> Unit
) : ApiCallback<BaseDataBean<TranslateMsgResp>>() {

    override fun onFailed(error: Throwable) {
        // With a network present the exception message is passed on; offline, a localized network
        // error string replaces it.
        val err = if (RxNetTool.isNetworkAvailable(App.appContext)) {
            error.message
        } else {
            App.appContext.getString(R.string.common_net_work_error_check)
        }
        block(null, err)
    }

    override fun onSuccess(bean: BaseDataBean<TranslateMsgResp>) {
        // Empty when the response language already is the user's translation language
        val targetLang = if (bean.data?.lang != LoginUserHelper.getInstance().translationLanguageCode) {
            // A missing lang, including null data, falls back to defaultLang. For example, user
            // language en with response fr gives fr, while response en gives an empty string.
            bean.data?.lang ?: defaultLang
        } else {
            ""
        }
        if (saveToDb) {
            // isFreeTranslate is true only for mode 0, and block receives the response itself
            // rather than the saved value.
            DBManager.saveTranslation(
                msgId = sourceText,
                text = sourceText,
                translation = bean.data?.translate,
                sourceLang = bean.data?.sourceLang,
                targetLang = LoginUserHelper.getInstance().translationLanguageCode,
                isFreeTranslate = mode == 0,
                originTranslatedTargetLang = targetLang
            ) { dbTranslation ->
                notifyTranslateResult(block, bean, dbTranslation)
            }
        } else {
            block(bean.data, null)
        }
    }

    private inline fun notifyTranslateResult(
        block: (result: TranslateMsgResp?, error: String?) -> Unit,
        bean: BaseDataBean<TranslateMsgResp>,
        dbTranslation: DBTranslation?
    ) {
        block(bean.data, null)
    }
}
