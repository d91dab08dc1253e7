/*
 * Holds one reminder's data as a Kotlin data class whose constructor parameters all have defaults,
 * so it can be built with no arguments and then filled through its mutable properties.
 */
package com.dorridor.npc.api.bean.model.spark

import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.bean.req.FlagMsgInfo
import com.dorridor.npc.api.bean.req.SharedByMsg
import com.dorridor.npc.enums.SetSecurityTypeEnum
import java.util.TimeZone

/**
 * Every property, including isSelected, clientIsShowCompleted and clientIsSpreadCompleted, takes
 * part in equals, hashCode and copy. The timezone default is read from the JVM's default zone each
 * time an instance is created. Each instance gets its own empty lists by default. copy() is
 * shallow, so copies share the same lists, alert and flagMsgInfo objects.
 */
data class ReminderInfo(
    var id: String? = null,
    var securityKeyFlag: Int = SetSecurityTypeEnum.NONE.typeCode,
    val createTime: Long? = null,
    val sharedTime: Long? = null,
    var order: Long? = 0,
    val updateTime: Long? = 0,
    var remindTime: Long? = null,
    var latestRemindTime: Long? = null,
    var latestRemindEndTime: Long? = null,
    val remindTimeType: Int? = 0,
    var summary: String? = null,
    var important: Int? = 0,
    var status: Int? = 0,
    var scope: Int? = null,
    var sharedFlag: Int = 0,
    var alert: AlertBean? = null,
    var endTime: Long? = null,
    var repeatEndTime: Long? = null,
    var inAdvance: Long = 0,
    var intervalInDays: Int? = null,
    var repeatInterval: Int? = 0,
    var repeatType: Int? = 0,
    var intervalInMonths: Int? = null,
    var intervalInWeeks: Int? = null,
    var intervalInYears: Int? = null,
    var startTime: Long? = null,
    var timezone: String? = TimeZone.getDefault().id,
    var cycleStartTime: Long? = null,
    var cycleEndTime: Long? = null,
    var alertContents: String? = null,
    var isDurationSwitch: Boolean = false,
    val acceptStatus: Int = 0,
    val copyFrom : String? = null,
    var flagMsgInfo: FlagMsgInfo? = null,
    var groupId:String? = null,
    var relatedIds:List<String> = arrayListOf(),
    var images:List<String> = arrayListOf(),
    var reminderType:Int = 0,
    var groupType:Int? = 0,
    var clientGroupName:String? = null,
    var sharedByMessage: SharedByMsg?=null,
    var isSelected:Boolean = false,
    var clientIsShowCompleted:Boolean = false,
    var clientIsSpreadCompleted:Boolean = true,
)
