package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.api.bean.model.spark.ReminderShareUser
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.bean.req.FlagMsgInfo
import com.dorridor.npc.api.bean.req.SharedByMsg
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.db.util.DBGroupsManage
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.util.AccountManager

/**
 * describe： 日历信息
 */
open class TodoInfoBean(
    var id: String? = null,
    var summary: String? = null,
    var important: Int = 0,
    var status: Int = 0,
    var text: String? = null,
    var body: String? = null,
    var groupId: String? = null,
    var sharedFlag: Int = 0,
    var flagMsgInfo: FlagMsgInfo? = null,
    var anytimeOrder: Long? = 0,
    var latestRemindTime: Long = 0,
    var latestRemindEndTime: Long = 0,
    var sourceMsg: TodoSourceMsg? = null,//重复创建字段
    var createTime: Long = 0,
    var updateTime: Long = 0,

    var sharedByMessage: SharedByMsg? = null,//共享相关
    var currentChatLastMsg: SharedByMsg? = null,
    var sharedTime: Long = 0,

    var reminderType: Int = 0,

    var relatedIds: MutableList<String>? = null,

    //分享信息列表
    var sharedUsers: MutableList<ReminderShareUser> = arrayListOf(),
    var alert: AlertBean?=null,
    var schedule: AlertBean? = null ,//动态会议字段
    var acceptStatus:Int = 0,
    var copyFrom:String?= null,
    var clientIsSystem:Boolean = false ,//是否是系统创建
    var clientAllDay:Boolean= false , //是否是全天日程

    var clientItemHeight:Int= 0  //模拟item UI控件高度
    ){

    /**
     * 获取共享的名称
     *C2C 群组 Reminder取 receiverId的值
     * 日历 Reminder 如果creatBy 等于当前用戶id 取receiverId ,否则取creatBy
     */
    fun getShareShowName():String?{

        // Only shared items get a name, and the task type decides whether that name comes from
        // groups or from contacts.
        if (sharedByMessage!=null){
            // 群共享任务
            if (sharedByMessage?.taskType!=null && sharedByMessage?.taskType == TaskTypeEnum.TASK_CHAT_GROUP.taskTypeCode){
                // For a group task the receiverId identifies the group, so the locally stored
                // group name is preferred.
                val receiverName = DBGroupsManage.getDBGroupByShowName(sharedByMessage?.receiverId)
                if (!receiverName.isNullOrEmpty()){
                    return receiverName
                }
                // Reached when the group lookup gives null or empty text; orStr then picks between
                // the message's fullName and titleName.
                return orStr(sharedByMessage?.fullName,sharedByMessage?.titleName)
            }
            // 单聊 提醒
            if (sharedByMessage?.taskType == TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode ||  sharedByMessage?.taskType == TaskTypeEnum.TASK_BOT.taskTypeCode){
                // Shows the other party. If the current user created the item, the receiver's
                // contact name is used, otherwise the creator's. For example, with createBy A and
                // receiverId B, a user signed in as A sees B's name.
                val receiverName = if (AccountManager.instance().isCurrentUser( sharedByMessage?.createBy)){
                    DBContactsManage.getDBContactByShowName(sharedByMessage?.receiverId)
                }else{
                    DBContactsManage.getDBContactByShowName(sharedByMessage?.createBy)
                }
                if (!receiverName.isNullOrEmpty()){
                    return receiverName
                }
                return orStr(sharedByMessage?.fullName,sharedByMessage?.titleName)
            }
        }
  // Also returned for a shared item whose taskType matches none of the group, single or bot codes.
  return null
    }

    fun toCalendarInfo():CalendarInfo{
        val calendarInfo = CalendarInfo()
        calendarInfo.groupId = this.groupId
        calendarInfo.schedule= this.schedule
        calendarInfo.summary= this.summary
        calendarInfo.id= this.id
        calendarInfo.acceptStatus= this.acceptStatus
        // CalendarInfo keeps all-day as an Int, so true becomes 1 and false becomes 0.
        calendarInfo.clientAllDay= if (this.clientAllDay) 1 else 0
        calendarInfo.clientIsSystem= this.clientIsSystem
        calendarInfo.copyFrom= this.copyFrom
        calendarInfo.createTime= this.createTime
        calendarInfo.important= this.important
        if (this.relatedIds!=null && this.relatedIds?.isNotEmpty()!!){
            // Appends to the list CalendarInfo already holds; if that list is null, the safe call
            // copies nothing.
            calendarInfo.relatedIds?.addAll(this.relatedIds!!)
        }
        calendarInfo.reminderType= this.reminderType
        // Only a sharedFlag of exactly 1 counts as shared; 0 or any other value gives false.
        calendarInfo.shared= this.sharedFlag==1
        calendarInfo.sharedByMessage = this.sharedByMessage
        calendarInfo.status= this.status
        calendarInfo.sharedUsers= this.sharedUsers
        return calendarInfo
    }
}
