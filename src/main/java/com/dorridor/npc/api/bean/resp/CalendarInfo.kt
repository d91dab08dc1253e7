/*
 * Holds one calendar entry as a mutable, serializable data class, covering its timing and repeat
 * rules, alert and schedule beans, sharing and grouping state, and client display fields. Most
 * fields default to null or zero. securityKeyFlag starts at the NONE code, timezone at the
 * device's default zone id, and alert at a fresh AlertBean. toClone returns a partial copy that
 * keeps the identity, alert and sharing fields but drops the timing and repeat data.
 */
package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.api.bean.model.spark.ReminderShareUser
import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.bean.req.SharedByMsg
import com.dorridor.npc.enums.SetSecurityTypeEnum
import com.dorridor.npc.ui.sparks.constant.CalendarSubSourceEnum

import java.io.Serializable
import java.util.TimeZone

/**
 * 日历实体
 */
data class CalendarInfo(
    var id: String? = null,
    var body: String? = null,
    var important: Int? = null,
    /**
     * 是否加密
     * @see SetSecurityTypeEnum
     */
    var securityKeyFlag: Int = SetSecurityTypeEnum.NONE.getTypeCode(),
    var summary: String? = null,
    var endTime: Long? = null,
    var repeatEndTime: Long? = null,
    var inAdvance: Long = 0,
    var intervalInDays: Int? = null,
    var repeatInterval: Int = 0,
    var repeatType: Int = 0,
    var intervalInMonths: Int? = null,
    var intervalInWeeks: Int? = null,
    var intervalInYears: Int? = null,
    var source:Int = 0,
    var subSource: Int = CalendarSubSourceEnum.DEFAULT.getType(),
    var subSourceId: String? = null,
    var startTime: Long? = null,
    var schedule: AlertBean? = null,
    var timezone: String? = TimeZone.getDefault().id,
    var cycleStartTime: Long? = null,
    var cycleEndTime: Long? = null,
    var alertContents: String? = null,
    var isDurationSwitch: Boolean = false,
    var alert: AlertBean? = AlertBean(),
    var createTime: Long? = null,
    var images: List<String>? = arrayListOf(),
    var relatedIds: MutableList<String> = arrayListOf(),
    var shared: Boolean = false,
    var copyFrom: String? = null,
    var acceptStatus: Int = 0,
    var status:Int = 0,
    var reminderType: Int = 0,
    var groupType:Int = 0,
    var groupId: String? = null,
    var termType: Int? = null,
    var clientDescription: String? = null,
    var clientEventLocation: String? = null,
    var clientIsSystem: Boolean = false,
    var clientAllDay:Int = 0,
    var clientViewHeight: Int = 0,
    var sharedByMessage: SharedByMsg? = null,
    var sharedUsers: List<ReminderShareUser> = arrayListOf(),
    var progressState: Int = 0,
    var isFullDay:Int = 0,
    var note:String? = null,
    var location: String? = null,
    var byDay: List<Int>? = null,
    var byMonthDay: List<Int>? = null,
    var bySetPos: List<Int>? = null,
    var byMonth: List<Int>? = null,
    var byDayIndex: List<Int>? = null,
    var calendarIds: List<String>?= null
): Serializable {

    // Unlike the generated copy(), only the fields assigned below carry over. body, startTime,
    // endTime, every repeat and by-rule field, source, subSource, the cycle times and calendarIds
    // keep their constructor defaults. For example, cloning an entry whose startTime is set gives
    // a clone with startTime null and timezone reset to the current default zone.
    fun toClone(): CalendarInfo{
        // Starting from the no-arg constructor gives each uncopied field its default value,
        // including a new AlertBean that the alert assignment then replaces.
        val calendarInfo = CalendarInfo()
        calendarInfo.id = this.id
        calendarInfo.important = this.important
        calendarInfo.securityKeyFlag = this.securityKeyFlag
        calendarInfo.summary = this.summary
        // Object and list fields are assigned by reference, so alert, schedule, images,
        // relatedIds, sharedByMessage and sharedUsers are shared with the source. Adding an id to
        // the clone's relatedIds also changes the original's list.
        calendarInfo.alert = this.alert
        calendarInfo.schedule = this.schedule
        calendarInfo.createTime = this.createTime
        calendarInfo.images = this.images
        calendarInfo.relatedIds = this.relatedIds
        calendarInfo.shared = this.shared
        calendarInfo.copyFrom = this.copyFrom
        calendarInfo.acceptStatus = this.acceptStatus
        calendarInfo.status = this.status
        calendarInfo.reminderType = this.reminderType
        calendarInfo.groupType = this.groupType
        calendarInfo.groupId = this.groupId
        calendarInfo.termType = this.termType
        calendarInfo.clientDescription = this.clientDescription
        calendarInfo.clientEventLocation = this.clientEventLocation
        calendarInfo.clientIsSystem = this.clientIsSystem
        calendarInfo.clientAllDay = this.clientAllDay
        calendarInfo.clientViewHeight = this.clientViewHeight
        calendarInfo.sharedByMessage = this.sharedByMessage
        calendarInfo.sharedUsers = this.sharedUsers
        calendarInfo.isFullDay = this.isFullDay
        calendarInfo.note = this.note
        calendarInfo.location = this.location
        calendarInfo.alert = this.alert
        return calendarInfo
    }

}
