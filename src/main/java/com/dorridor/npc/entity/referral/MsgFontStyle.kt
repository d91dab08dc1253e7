/*
 * Holds the link, colour and bold setting for text from start to end.
 */
package com.dorridor.npc.entity.referral

data class MsgFontStyle(
    val start: Int = 0,
    val end: Int = 0,
    val link: String = "",
    val fontColor: String = "",
    val fontBold: Int = 0
)
