/*
 * Serializable response model for one task that also carries chat, room, member-count and display
 * fields. Most properties are var and have defaults, so an instance can be built empty and filled
 * in later. taskType defaults to the TASK_NPC code, alert defaults to a fresh AlertBean, and
 * indexList nests further TaskResp items. The class is not a data class, so equality is by
 * identity and copy is written by hand.
 */
package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.db.Message
import com.dorridor.npc.enums.TaskTypeEnum
import java.io.Serializable

/**
 * @param id String                      ID
 * @param createTime Long     创建时间
 * @param remindTime Long     提醒时间
 * @param parentTime Long     跟随任务开始时间
 * @param updateTime Long               更新时间
 * @param termType Int?          不循环类型
 * @param creatorName String     创建人名字
 * @param content String            标题
 * @param remark String            备注
 * @param createBy String             创建人
 * @param about String                 关于
 * @param parentId String            跟随任务
 * @param taskType Int                  任务类型
 * @param indexList List<TaskResp> 子任务
 */

class TaskResp(
    var id: String = "",
    var createTime: Long = 0L,
    var remindTime: Long = 0L,
    var parentTime: Long = 0L,
    val updateTime: Long = 0L,
    val alertTime: Long = 0L,
    val termType: Int? = null,
    val important:Int?=null,
    var creatorName: String = "",
    var alert: AlertBean? = AlertBean(),
    var content: String = "",
    var createBy: String = "",
    var remark: String = "",
    var about: String = "",
    var parentId: String = "",
    var taskType: Int = TaskTypeEnum.TASK_NPC.taskTypeCode,
    var relatedId: String = "",
    var receiverId: String = "",
    val isPage: Boolean = false,
    val indexList: List<TaskResp>? = null,

    var info: Any? = null,

    var groupImgList: List<String>? = null,
    var titleImgList: List<String>? = null,
    var titleImgUrl: String? = null,
    var headImgUrl: String? = null,
    var name: String? = null,
    var titleName: String? = null,
    var titleAlias: String? = null,
    var isSelect: Boolean = false,
    var reportDate: Long = 0,
    var total: Int = 0,
    var isNext: Int = 0,
    var status: Int = 0,
    var unReadCount: Int = 0,
    var isMarkUnread: Boolean? = null,
    var chatTime: Long = 0,
    var msg: Message? = null,
    var approveCount: Int = 0,
    var rejectCount: Int = 0,
    var extend: Message? = null,
    val accepted: Boolean = false,
    var roomId: String? = null,
    var memCount: Int? = null,
    var stickyFlag: Int? = null,
    var memberDelFlag: Int? = null,
    var muteFlag: Int? = null,
    var mentionCount: Int? = null,
    var title: TitleBean? = null
) : Serializable {


    // Returns a shallow copy. Numbers, flags and strings keep their values, but alert, indexList,
    // info, msg, extend, title and the image lists point to the same objects. Changing one of
    // those objects through the copy also changes it in the original.
    fun copy(): TaskResp {
        // Arguments are passed by position and must follow the constructor's declaration order
        // exactly. A new constructor property not added here keeps its default in the copy. Two
        // neighbouring properties of the same type placed in swapped order would still compile.
        return TaskResp(
            id,
            createTime,
            remindTime,
            parentTime, updateTime, alertTime,
            termType,
            important,
            creatorName,
            alert,
            content,
            createBy,
            remark,
            about,
            parentId,
            taskType,
            relatedId,
            receiverId, isPage, indexList, info, groupImgList, titleImgList, titleImgUrl, headImgUrl,
            name, titleName, titleAlias, isSelect, reportDate, total, isNext, status, unReadCount,
            isMarkUnread, chatTime, msg, approveCount, rejectCount, extend, accepted, roomId, memCount,
            stickyFlag, memberDelFlag, muteFlag, mentionCount, title
        )
    }
}
