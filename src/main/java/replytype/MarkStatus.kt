package replytype

/** Read marks of an e-mail card. */
enum class MarkStatus {
    READ,
    UNREAD
}
