package com.dorridor.npc.enums.ai

/**
 * 创建-》提示-》名字-》头像提交
 *
 * @param typeCode 类型
 * @param description 描述
 */

enum class AiAssistantCreateStepEnum(
    typeCode: Int,
    description: String
) {
    //是否显示创建提示
    CREATE_TIPS(0, "创建的提示"),

    // 名字编辑框出现
    TYPE_NAME_START(1, "输入名字"),

    // 名字编辑完成
    TYPE_NAME_END(2, "输入名字"),

    // 选择头像出现弹框
    SELECT_AVATAR_START(3, "选择头像出现选择框"),

    // 头像选择提交
    SELECT_AVATAR_END(4, "选择头像提交"),
}
