package memory

/** Where an item of a room's memory came from ("source"). Codes are this build's. */
enum class MemorySourceType(val typeCode: Int) {
    FILES(1),
    IMAGES(2),
    LINKS(3),
    MEMOS(4),
    WIKI(5),
    CALENDAR(6),
    GMAIL(7),
    OUTLOOK(8),
    NOTION(9),
    CHAT_MSG(10);
}
