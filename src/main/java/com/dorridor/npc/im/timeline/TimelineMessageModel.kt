/*
 * Wraps one timeline message as a bindable list row, optionally filled from server JSON with its
 * creation time, parent id and the message itself. Built without JSON it stays empty, which is how
 * the title models create their footer rows.
 */
package com.dorridor.npc.im.timeline

import androidx.databinding.BaseObservable
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.extension.checkValue
import com.drake.brv.item.ItemPosition
import org.json.JSONObject

class TimelineMessageModel(obj: JSONObject? = null) : BaseObservable(), ItemPosition {
    override var itemPosition: Int = 0

    // 附加参数
    var isFooter = false
    var sessionId: String? = null
    var sessionType: Int? = null

    // 服务本地参数
    var createTime: Long? = null
    var parentId: String? = null
    var info: DBMessage? = null

    init {
        // 后台下发的加载参数
        obj?.apply {
            // createTime
            createTime = checkValue(this, "createTime", Long::class.java) as Long?
            // parentId
            parentId = checkValue(this, "parentId") as String?
            // msgInfo
            val jsonObject = checkValue(this, "info") as JSONObject?
            jsonObject?.let {
                // The message is only built when an info object is present, so info stays null
                // otherwise.
                info = DBMessage(it)
            }
        }
    }
}
