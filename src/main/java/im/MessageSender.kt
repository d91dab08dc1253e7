package im

/** Who wrote an AI chat message (the message's sender code). */
enum class MessageSender(val code: Int) {
    ME(0),
    AI(1);
}
