package flag

/** The channel a flag (follow-up) is set on, by the source codes of follow-ups: 1 chat, 2 third-party, 3 e-mail. */
enum class FlagChannelTypeEnum(val type: Int) {
    CHAT(1),
    THIRD_PARTY(2),
    EMAIL(3)
}
