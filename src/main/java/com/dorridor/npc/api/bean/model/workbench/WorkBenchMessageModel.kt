/*
 * Holds one message row under a workbench title, filled from an optional JSON object. sessionId,
 * sessionType and isFooter are never set here; WorkBenchTitleModel sets them.
 */
package com.dorridor.npc.api.bean.model.workbench

import androidx.databinding.BaseObservable
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.extension.checkValue
import com.drake.brv.item.ItemPosition
import org.json.JSONObject

class WorkBenchMessageModel(obj: JSONObject? = null) : BaseObservable(), ItemPosition {
    var sessionId: String? = null
    var sessionType: Int? = null
    var createTime: Long? = null
    var parentId: String? = null
    var info: DBMessage? = null
    var isFooter: Boolean = false
    override var itemPosition: Int = 0

    init {
        obj?.run {
            createTime = checkValue("createTime", Long::class.java)
            parentId = checkValue("parentId")

            (checkValue("info") as JSONObject?)?.run {
                info = DBMessage(this)
            }
        }
    }
}
