/*
 * Builds one workbench title from JSON, with its message rows and media rows. Regular children
 * become msgList rows with a trailing footer row, and msgList is the sublist shown when the item
 * expands. Medias fill mediaList, which never gets a footer and is not exposed as the sublist.
 * Each child row gets the title's relatedId as sessionId and taskType as sessionType.
 */
package com.dorridor.npc.api.bean.model.workbench

import androidx.databinding.BaseObservable
import com.dorridor.npc.api.bean.resp.TitleBean
import com.dorridor.npc.extension.checkValue
import com.dorridor.npc.extension.sGson
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition
import org.json.JSONArray
import org.json.JSONObject

class WorkBenchTitleModel(obj: JSONObject? = null) : BaseObservable(), ItemExpand,
ItemPosition {
    var titleId: String? = null
    var createTime: Long? = null
    var taskType: Int? = null
    var relatedId: String? = null
    var title: TitleBean? = null
    var msgCount: Int? = null
    var deleteFlag: Int? = null
    var msgList: MutableList<WorkBenchMessageModel> = mutableListOf()
    var mediaList: MutableList<WorkBenchMessageModel> = mutableListOf()
    override var itemExpand: Boolean = false
    override var itemPosition: Int = 0
    override var itemGroupPosition: Int = 0
    var isLoading: Boolean = false
    var isShowMore: Boolean = false

    override var itemSublist: List<Any?>?
        get() = msgList

        set(list) {
        // The cast keeps the same list object rather than copying it, so the footer row is only
        // there if the caller's list has one.
        msgList = list as MutableList<WorkBenchMessageModel>
    }


    init {
        obj?.run {
            titleId = checkValue("id")
            createTime = checkValue("createTime", Long::class.java)
            taskType = checkValue("taskType", Int::class.java)
            relatedId = checkValue("relatedId")
            // title arrives as a JSON string and is parsed by Gson into a TitleBean.
            title = sGson.fromJson(
                optString("title"),
                TitleBean::class.java
            )
            msgCount = checkValue("msgCount", Int::class.java)
            deleteFlag = checkValue("deleteFlag", Int::class.java)


            (checkValue("children") as JSONArray?)?.run {
                // This is checked before the footer is added, so 20 children give true and 19 give
                // false.
                isShowMore = length() >= 20
                for (i in 0 until length()) {
                    val child = optJSONObject(i)
                    val model = WorkBenchMessageModel(child)
                    model.sessionId = relatedId
                    model.sessionType = taskType

                    msgList.add(model)
                }

                // Footer entry appended after the children
                val model = WorkBenchMessageModel()
                // The footer has no JSON of its own; it points back to this title through
                // parentId. When children exist, msgList is always one longer than they are. When
                // there are none, no footer is added.
                model.parentId = titleId
                model.sessionId = relatedId
                model.sessionType = taskType
                model.isFooter = true
                msgList.add(model)
            }

            (checkValue("medias") as JSONArray?)?.run {
                for (i in 0 until length()) {
                    val child = optJSONObject(i)
                    val model = WorkBenchMessageModel(child)
                    model.sessionId = relatedId
                    model.sessionType = taskType
                    mediaList.add(model)
                }
            }
        }
    }
}
