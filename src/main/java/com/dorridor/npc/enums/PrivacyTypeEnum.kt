package com.dorridor.npc.enums

/**
 * 设置，隐私类型 1 邮箱手机号规则 2 视频通话规则 3 群聊规则
 */
enum class PrivacyTypeEnum (var typeCode: Int, var desc: String) {
    /**
     * 1 邮箱手机号规则
     */
    PRIVACY_CONTACT(1, "邮箱手机号权限"),

    /**
     * 2 视频通话规则
     */
    PRIVACY_VIDEO(2, "视频通话权限"),

    /**
     * 3 群聊规则
     */
    PRIVACY_GROUP_CHAT(3, "群聊权限")
}
