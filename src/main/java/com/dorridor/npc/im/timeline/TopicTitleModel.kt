/*
 * Builds an expandable topic group, open by default, whose message rows come from the local
 * database rather than from the JSON. The server sends only message ids, and these are looked up
 * through DBManager during construction. Each found message is wrapped as a row tagged with the
 * topic's relatedId and taskType. A footer row always follows when JSON is given, and media
 * entries are parsed separately into mediaList.
 */
package com.dorridor.npc.im.timeline

import androidx.databinding.BaseObservable
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.extension.checkValue
import com.drake.brv.item.ItemPosition
import com.drake.brv.item.ItemExpand
import org.json.JSONArray
import org.json.JSONObject

class TopicTitleModel(obj: JSONObject? = null) : BaseObservable(), ItemExpand,
    ItemPosition {
    // Title标题的存储信息
    override var itemGroupPosition: Int = 0
    override var itemPosition: Int = 0

    override var itemExpand: Boolean = true

    // 子条目即消息数组
    override var itemSublist: List<Any?>?
        get() = msgList
        set(value) {
            msgList = value as MutableList<TimelineMessageModel>
        }

    // 消息数组
    var msgList = mutableListOf<TimelineMessageModel>()
    var mediaList = mutableListOf<TimelineMessageModel>()
    var msgIdList = mutableListOf<String>()

    // 附加参数
    var groupType: Int? = null
    var fullName: String? = null
    var headImgUrl: String? = null
    var headImgThumbnailUrl: String? = null
    var groupImgList = mutableListOf<String>()
    var imgUserIds = mutableListOf<String>()

    // 服务下发参数
    var taskType: Int? = null
    var relatedId: String? = null
    var deleteFlag: Int? = null
    var msgCount: Int? = null

    init {

        obj?.apply {
            // sessionType
            taskType = checkValue(this, "taskType", Int::class.java) as Int?
            // sessionId
            relatedId = checkValue(this, "relatedId") as String?
            // deleteFlag
            deleteFlag = checkValue(this, "deleteFlag", Int::class.java) as Int?
            // 解析消息ID列表
            val msgListArr = checkValue(this, "msgIds") as JSONArray?
            msgListArr?.let {
                val msgCount = it.length()
                for (i in 0 until msgCount) {
                    val item = it.optString(i)
                    msgIdList.add(item!!)
                }
            }
            // 查询符合当前条件的数据
            val allMessages = DBManager.getDbMessagesByIdList(msgIdList)
            // msgCount
            msgCount = allMessages?.size ?: 0
            // 追加全部符合条件的消息
            val realmAllMessage = allMessages
            if (realmAllMessage != null) {
                for (o in realmAllMessage) {
                    val model = TimelineMessageModel()
                    model.info = o
                    model.sessionId = relatedId
                    model.sessionType = taskType
                    msgList.add(model)
                }
            }
            // 追加一条无参的底部条目
            val model = TimelineMessageModel()
            model.sessionId = relatedId
            model.sessionType = taskType
            model.isFooter = true
            msgList.add(model)
            // mediaList
            val mediaListArr = checkValue(this, "medias") as JSONArray?
            mediaListArr?.let {
                val mediaCount = it.length()
                for (i in 0 until mediaCount) {
                    val item: JSONObject? = it.optJSONObject(i)
                    val mediaModel = TimelineMessageModel(item)
                    mediaModel.sessionId = relatedId
                    mediaModel.sessionType = taskType
                    mediaList.add(mediaModel)
                }
            }
        }
    }
}
