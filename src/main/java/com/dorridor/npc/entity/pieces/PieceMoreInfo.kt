/*
 * Holds the nullable details of one piece: timestamps and timezone, summary text, images, reminder
 * times, the latest notified alert and unnotified schedule, a friend user, and group alias, mute
 * and delete flags.
 */
package com.dorridor.npc.entity.pieces

import com.dorridor.npc.api.bean.req.AlertBean
import com.dorridor.npc.db.User

/**
 * Every property has a default, so the class can be built with no arguments; each instance gets
 * its own empty images list rather than null.
 */
data class PieceMoreInfo(

    var id: String? = null,

    var createTime: Long? = null,

    var updateTime: Long? = null,

    var timezone: String? = null,

    /**
     * 文本信息
     */
    var summary: String? = null,

    var important: Int? = null,

    /**
     * images
     */
    var images: MutableList<String> = ArrayList(),

    var status: Int? = null,
    //用于聊天群
    var groupId: String? = null,

    //提醒时间
    var remindTime: Long? = null,

    //最新日程提醒开始时间
    var latestRemindTime: Long? = null,

    //最新日程提醒结束时间
    var latestRemindEndTime: Long? = null,

    //日程提醒的类型
    var remindTimeType: Int? = null,

    var applicationType: Int? = null,

    //最新一条已通知的提醒信息
    var alert: AlertBean? = null,

    //最新一条未通知的日程信息（需要解析得到展示个数）
    var schedule: AlertBean? = null,

    //好友信息
    var friendInfo: User? = null,

    //普通事件所属别名
    var alias: String? = null,

    //普通事件所属群组是否设置了免打扰
    var muteFlag: Int? = null,

    var friendType: Int? = null,

    //普通事件所属群组是否被删除
    var deleteFlag: Int? = null
)
