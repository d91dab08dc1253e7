package verify

/** Kinds of verification request (a vote's "type"): a reply, a vote, or one asked in a channel. Codes are this build's. */
enum class VerifyTypeEnum(val typeCode: Int) {
    VERIFY_REPLY(1),
    VERIFY_VOTE(2),
    VERIFY_TO_VOTE(3),
    VERIFY_TO_CHANNEL(4),
    VERIFY_TO_CHANNEL_CHAT_C(5);
}
