package app.source

/**
 * Where a follow-up came from, by its source code: 1 a chat (single or group), 2 a third-party
 * channel, 3 an e-mail, 4 a meeting reminder, 5 a memo.
 */
enum class FlagSourceType(val type: Int) {
    Chat(1),
    WhatsApp(2),
    Slack(2),
    Telegram(2),
    Outlook(3),
    Gmail(3),
    Meeting(4),
    Memos(5)
}
