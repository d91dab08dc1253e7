/*
 * Pairs an emoji with a count that defaults to zero when omitted.
 */
package com.dorridor.npc.api.bean.resp

data class EmojiInfos(
    var emoji: String,
    var count: Int = 0
)
