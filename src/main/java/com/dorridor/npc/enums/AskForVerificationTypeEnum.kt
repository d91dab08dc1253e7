/*
 * Codes the two verification states 1 and 2; desc is a constructor parameter only, not a property.
 */
package com.dorridor.npc.enums

/**
 * 请求好友认证时的 type
 */
enum class AskForVerificationTypeEnum(val typeCode: Int, desc: String) {
    VERIFY_WAIT(1, "待认证"),
    VERIFY_DOWN(2, "认证完成");
}
