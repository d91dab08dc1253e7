package focus

/**
 * Memory data sources the assistant may answer from ("acceptMemorySources"); sort orders them in
 * the focus list. Codes are this build's (the server's own are not known here).
 */
enum class MemorySourceTypeEnum(val typeCode: Int, val sort: Int) {
    CHAT(1, 1),
    MEMO(2, 2),
    FILE(3, 3),
    WIKI(4, 4),
    CALENDAR(5, 5),
    CONTACT(6, 6);

    companion object {
        fun fromType(typeCode: Int?): MemorySourceTypeEnum? = entries.firstOrNull { it.typeCode == typeCode }
    }
}
