package com.dorridor.npc.entity

import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.api.bean.req.ChatLastMsg
import com.dorridor.npc.api.bean.req.SharedByMsg
import java.util.TimeZone

/**
 * 提醒事项实体类
 * @param createTime 创建时间
 * @param updateTime 最后更新时间
 * @param sharedTime 分享时间
 * @param copyFrom 被复制的id
 * @param shared 是否是分享
 * @param endTime 提醒结束时间（结束日期）
 * @param repeatEndTime 重复截止时间
 * @param inAdvance 提前通知时间
 * @param latestRemindTime 下次提醒时间
 * @param latestRemindEndTime 下次提醒结束时间
 * @param intervalInDays 自定义重复日
 * @param repeatInterval 自定义重复周期
 * @param repeatType 重复类型
 * @param intervalInMonths 自定义重复月
 * @param intervalInWeeks 自定义重复周
 * @param intervalInYears 自定义重复年
 * @param startTime 提醒开始时间（开始日期）
 * @param remindTime 提醒时间
 * @param alertContents 提醒内容
 * @param isDurationSwitch 是否是时间段的提醒
 * @param alert 提醒信息
 * @param images 图片
 * @param sharedByMessage 分享信息
 */
data class ReminderItemInfo(
    var createTime: Long? = null,
    var updateTime: Long? = null,
    var sharedTime: Long? = null,
    var id: String = "",
    var important: Int = 0,
    var remindTime: Long? = null,
    var latestRemindTime: Long? = null,
    var latestRemindEndTime: Long? = null,
    var remindTimeType: Int = 0,
    var status: Int = 0,
    var summary: String = "",
    var copyFrom: String = "",
    var shared: Boolean = false,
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
    val alert: AlertBean? = null,
    var images: MutableList<String>? = mutableListOf(),
    var sharedByMessage: SharedByMsg? = null,
    var currentChatLastMsg: ChatLastMsg? = null,
)
