/*
 * Builds an expandable tree node for a timeline entry from JSON. It reads scalar fields through
 * checkValue, the title through Gson and the nested info object as a DBMessage. Entries under
 * "children" are parsed recursively into TimelineMessage nodes and collected in childNode. Every
 * node starts collapsed.
 */
package com.dorridor.npc.db.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.dorridor.npc.api.bean.resp.TitleBean
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.sGson
import org.json.JSONArray
import org.json.JSONObject

class TimelineMessage(obj: JSONObject? = null) : BaseExpandNode() {

    override val childNode: MutableList<BaseNode> = mutableListOf()
    var timelineId: String? = null
    var createTime: Long? = null
    var parentId: String? = null
    var relatedId: String? = null
    var title: TitleBean? = null
    var taskType: Int? = null
    var deleteFlag: Int? = null
    var info: DBMessage? = null

    var isShowMore = false
    var isLoading = false

    init {
        isExpanded = false
        obj?.run {
            timelineId = this.checkValue("id") as String?
            createTime = this.checkValue("createTime", Long::class.java)
            parentId = this.checkValue("parentId") as String?
            relatedId = this.checkValue("relatedId") as String?
            title = sGson.fromJson(this.optString("title"), TitleBean::class.java)
            taskType = this.checkValue("taskType", Int::class.java)
            deleteFlag = this.checkValue("deleteFlag", Int::class.java)
            val infoObj: JSONObject? = this.checkValue("info") as JSONObject?
            info = if(infoObj!=null) DBMessage(infoObj) else null
            (this.checkValue("children") as JSONArray?)?.run{
                // Twenty or more children set isShowMore; for example, 20 children set it to true
                // and 19 leave it false.
                isShowMore = this.length() >= 20
                for(i in 0 until this.length()) {
                    val item: TimelineMessage = TimelineMessage(this.optJSONObject(i))
                    // This replaces the relatedId that the child parsed for itself with this
                    // node's value. The child's own children were already built during its
                    // constructor, so they kept the child's earlier value.
                    item.relatedId = this@TimelineMessage.relatedId
                    childNode.add(item)
                }
            }

        }

    }

}
