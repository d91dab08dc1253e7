/*
 * Carries prompt text, defaulting to empty, and an optional font-style list.
 */
package com.dorridor.npc.entity.referral

data class ReferralMessage(
    //提示文案
    val content: String = "",
    //提示文案样式列表
    val msgFontStyleList: List<MsgFontStyle>? = null
)
