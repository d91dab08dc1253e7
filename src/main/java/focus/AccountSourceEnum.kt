package focus

/** Connected apps the assistant may answer from ("acceptMemorySources"), after the data sources. Codes are those of MemoryAuthType. */
enum class AccountSourceEnum(val typeCode: Int, val sort: Int) {
    GMAIL(1, 11),
    OUTLOOK(2, 12),
    DROPBOX(19, 13);

    companion object {
        fun fromType(typeCode: Int?): AccountSourceEnum? = entries.firstOrNull { it.typeCode == typeCode }
    }
}
