package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.db.util.DBEmojiManager
import org.json.JSONObject

/** The reactions of a message and who made them. */
class EmojiCommentListCallback(private val isCacheData: Boolean, private val block: (Boolean, JSONObject?) -> Unit) : ApiCallback<JSONObjectRespBean>() {

    override fun onFailed(e: Throwable) {
        block(false, null)
    }

    override fun onSuccess(t: JSONObjectRespBean) {
        // the list is kept for the reactions sheet, which shows the stored one (DBEmojiManager.getDBMsgCommentInfo)
        if (isCacheData) t.data?.let { DBEmojiManager.addOrUpdateDBMsgCommentInfo(it) }
        block(true, t.data)
    }
}
