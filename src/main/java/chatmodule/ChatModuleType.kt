package chatmodule

/** Modules whose first-use guide is shown once (typeCode is the guide's "appType"). Codes are this build's. */
enum class ChatModuleType(val typeCode: Int) {
    MEMOS(1),
    CALENDAR(2),
    CONTACTS(3),
    CREAT_OR_JOIN_ORGANIZATION(4),
    WIKI(5),
    THIRD_PARTY(6),
    FOLLOW_UPS(7);
}
