package com.dorridor.npc.enums

/**
 * 定义命令类型
 */
enum class CommandTypeEnum(val typeCode: Int, val desc: String) {
    /**
     * Entries are identified by typeCode, not ordinal. MSG's 1041 is also used by
     * ClientCommandTypeEnum.MSG.
     */
    CALL(typeCode = 1000, desc = "音视频通话"), // Call app call
    REMIND(typeCode = 1011, desc = "remind"), // App remind
    AI_PROMPT(typeCode = 1012, desc = "ai_prompt"), // AI prompt

    UNREAD_COUNT(typeCode = 1021, desc = "未读数变化"), // 未读数变化
    FRIEND(typeCode = 1031, desc = "好友管理"), // 好友管理
    MSG(typeCode = 1041, desc = "消息管理"), // 消息管理
    GROUP_MANAGE(typeCode = 1051, desc = "邀请审核通知"), // 邀请审核
    PAGE_REFRESH(typeCode = 1061, desc = "页面刷新"), // 页面刷新
    SECURITY_KEY_LOCK(typeCode = 1071, desc = "用户安全密钥锁"), // 用户安全密钥锁
    SECRET_ROOM(typeCode = 1081, desc = "私密房间管理"), // 私密房间管理
    /**
     * Most codes step by ten from 1021, but 1082 and 1083 follow SECRET_ROOM directly.
     */
    SMART_REPLY(typeCode = 1082, desc = "Smart Reply"), // Smart Reply
    MEMORY_TOPIC(typeCode = 1083, desc = "Memory Topic"), // Memory Topic
    USER_SETTING(typeCode = 1091, desc = "用户系统消息管理"), // 用户系统消息通知
    MEMO_SAVE(typeCode = 1093, desc = "memo保存提醒"), // App memo save remind notification

    CALENDAR_REMIND(typeCode = 1701, desc = "calendar到期提醒"), // calendar到期提醒

    REMINDER_REMIND(typeCode = 1901, desc = "reminder到期提醒"), // reminder到期提醒
    ;
}
