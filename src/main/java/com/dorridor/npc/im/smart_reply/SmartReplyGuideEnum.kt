package com.dorridor.npc.im.smart_reply

/**
 * A smart reply beginner guide that SmartReplyGuideHelper shows after a wait (delay, ms): the
 * swipe-up guide comes back after the 7 s countdown of the chat page.
 */
enum class SmartReplyGuideEnum(val delay: Long) {
    SWIPE_UP_GUIDE(7000),
}
