/*
 * Holds one contact entry as a flat record: integer flags and timestamps, plus nested friend
 * details and imported email and phone lists.
 */
package com.dorridor.npc.api.bean.req

/**
 * Every property has a default, so building it with no arguments leaves every flag and time at
 * zero and every reference null.
 */
data class ContactAddBean(
    val alias: String? = null, //双向好友（本人添加对方的好友备注）
    val friendRequestType: Int = 0, //好友请求类型（0 本人发起，1 被动添加（被添加）
    val friendType: Int = 0, //FriendType（0单向好友,1双向好友,2待处理好友）
    val stickyFlag: Int = 0, //是否置顶
    val muteFlag: Int = 0, //是否是免打扰
    val blockFlag: Int = 0, //是否是拉黑
    val translateFlag: Int = 0, //是否开启翻译
    val audioTranscribeFlag: Int = 0, //是否开启音频转写
    val createTime: Long = 0L, //创建时间
    val updateTime: Long = 0L, //更新时间
    val deleteFlag: Int = 0, //是否被删除 0-未删除 1-已删除
    val isUnRegistered: Int = 0, //0:已注册用户 1:未注册联系人
    val friendId: String? = null, //好友ID
    val friendInfo: ContactAddFriendInfo? = null, //好友基本信息
    val importInfo: ContactAddImportInfo? = null, //导入信息

    )
