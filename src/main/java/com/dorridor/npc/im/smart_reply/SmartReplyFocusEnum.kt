package com.dorridor.npc.im.smart_reply

import com.dorridor.npc.R

/**
 * The sources a smart reply may draw on (chips of SmartReplyFocusView): type is the code sent,
 * desc the app name checked against the organization's third-party switches, isAuth whether it
 * can be used now (mail sources once connected).
 */
enum class SmartReplyFocusEnum(val type: Int, val nameResId: Int, val desc: String, var isAuth: Boolean) {
    CHAT_HISTORY(1, R.string.chat_history, "chatHistory", true),
    CALENDAR(2, R.string.smart_reply_focus_calendar, "calendar", true),
    WIKI(3, R.string.wiki, "wiki", true),
    MEMOS(4, R.string.smart_reply_focus_memos, "memo2", true),
    VERIFICATIONS(5, R.string.smart_reply_focus_verifications, "vote", true),
    ABOUT_YOU(6, R.string.smart_reply_focus_about_you, "aboutYou", true),
    GMAIL(7, R.string.smart_reply_focus_gmail, "gmail", false),
    OUTLOOK(8, R.string.smart_reply_focus_outlook, "outlook", false),
}
