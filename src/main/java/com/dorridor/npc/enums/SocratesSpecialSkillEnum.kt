package com.dorridor.npc.enums

import com.dorridor.npc.R

/**
 * 说明：这是Socrates【专属技能】的枚举类。
 * - 定义了Socrates的特定功能技能，包括与会话、语音消息处理和备忘录相关的功能。
 * - 每个枚举常量对应一个专属技能，包含该技能的图标资源、名称资源、描述和服务端类型。
 * - `iconResId` 和 `strResId` 分别引用技能的图标和文本描述资源，`serverType` 为服务端对应的类型值。
 */
enum class SocratesSpecialSkillEnum(
    val iconResId: Int,
    val strResId: Int,
    val desc: String,
    val serverType: Int
) {

    //进行 1:1 插入和群聊插入
    CHAT_GROUP(
        R.drawable.icon_socrates_s_skill_chat_group,
        R.string.socrates_technology_special_skill_chat_group,
        "Join a 1:1 or Group Chat",
        100
    ),

    //语音消息理解
    CHAT_VOICE(
        R.drawable.icon_socrates_s_skill_chat_voice,
        R.string.socrates_technology_special_skill_chat_voice,
        "Understand Voice Messages",
        104
    ),

    //审阅备忘录并提供建议
    CHAT_SPARK(
        R.drawable.icon_socrates_s_skill_chat_spark,
        R.string.socrates_technology_special_skill_chat_spark,
        "Review Memos with Suggestions",
        105
    )
}
