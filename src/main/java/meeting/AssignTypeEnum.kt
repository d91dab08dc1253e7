package meeting

/** Which meeting summaries a list shows, by its assign type code. */
enum class AssignTypeEnum(val typeCode: Int) {
    RECENT_MEETINGS(1),
    ASSIGNED_TO_ME(2)
}
