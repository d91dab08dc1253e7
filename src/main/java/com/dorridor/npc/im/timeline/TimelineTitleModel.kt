/*
 * Builds one expandable timeline title group from server JSON: its header fields, the child
 * messages that form its sublist, and a separate media list. Each child and media row is tagged
 * with the group's relatedId and taskType as its session id and type, so a row can be handled
 * without reaching back to its title. When a children array is present, an extra footer row closes
 * the message list.
 */
package com.dorridor.npc.im.timeline

import androidx.databinding.BaseObservable
import com.dorridor.npc.api.bean.resp.TitleBean
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.sGson
import com.drake.brv.item.ItemPosition
import com.drake.brv.item.ItemExpand
import org.json.JSONArray
import org.json.JSONObject

class TimelineTitleModel(obj: JSONObject? = null) : BaseObservable(), ItemExpand,
    ItemPosition {
    // Title标题的存储信息
    override var itemExpand: Boolean = false
    override var itemPosition: Int = 0
    override var itemGroupPosition: Int = 0

    // 子条目即消息数组
    override var itemSublist: List<Any?>?
        get() = msgList
        set(value) {
            msgList = value as MutableList<TimelineMessageModel>
        }

    // 消息数组
    var msgList = mutableListOf<TimelineMessageModel>()
    var mediaList = mutableListOf<TimelineMessageModel>()

    // 附加参数
    var isLoading = false
    var isShowMore = false

    // 服务下发参数
    var titleId: String? = null
    var createTime: Long? = null
    var taskType: Int? = null
    var relatedId: String? = null
    var title: TitleBean? = null
    var msgCount: Int? = null
    var deleteFlag: Int? = null

    init {
        obj?.apply {
            // titleId
            titleId = checkValue(this, "id") as String?
            // createTime
            createTime = checkValue(this, "createTime", Long::class.java) as Long?
            // sessionType
            taskType = checkValue(this, "taskType", Int::class.java) as Int?
            // sessionId
            relatedId = checkValue(this, "relatedId") as String?
            // TitleBean
            title = sGson.fromJson(this.optString("title"), TitleBean::class.java)
            // msgCount
            msgCount = checkValue(this, "msgCount", Int::class.java) as Int?
            // deleteFlag
            deleteFlag = checkValue(this, "deleteFlag", Int::class.java) as Int?
            // Body参数
            // msgList
            val msgListArr = checkValue(this, "children") as JSONArray?
            msgListArr?.let {
                // Twenty or more children means more can be loaded: 20 gives true and 19 gives
                // false. The footer added below is not counted.
                isShowMore = it.length() >= 20
                val msgCount = it.length()
                for (i in 0 until msgCount) {
                    val item: JSONObject? = it.optJSONObject(i)
                    val model = TimelineMessageModel(item)
                    model.sessionId = relatedId
                    model.sessionType = taskType
                    msgList.add(model)
                }
                // 追加一条无参的底部条目
                val model = TimelineMessageModel()
                model.parentId = titleId
                model.sessionId = relatedId
                model.sessionType = taskType
                model.isFooter = true
                msgList.add(model)
            }
            // mediaList
            val mediaListArr = checkValue(this, "medias") as JSONArray?
            mediaListArr?.let {
                val mediaCount = it.length()
                for (i in 0 until mediaCount) {
                    val item: JSONObject? = it.optJSONObject(i)
                    val model = TimelineMessageModel(item)
                    model.sessionId = relatedId
                    model.sessionType = taskType
                    mediaList.add(model)
                }
            }
        }
    }
}
