package im

/** Actions on AI chats in the chat list ("action" of the chat update call). */
enum class ChatActionType(val typeCode: String) {
    PIN("pin"),
    UNPIN("unpin"),
    ARCHIVE("archive"),
    UNARCHIVE("unarchive"),
    DELETE("delete");
}
