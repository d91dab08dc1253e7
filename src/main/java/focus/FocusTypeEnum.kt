package focus

/** What an AI focus item points at: a memory data source or a connected app. Codes are this build's. */
enum class FocusTypeEnum(val typeCode: Int) {
    DATA_SOURCE(1),
    APP_SOURCE(2);
}
