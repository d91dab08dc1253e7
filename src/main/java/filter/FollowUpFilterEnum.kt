package filter

/** Tabs of the follow-ups list: typeCode is the tab's code in requests and extras, index its position. */
enum class FollowUpFilterEnum(val typeCode: Int, val index: Int) {
    ASSIGNED_TO_ME(1, 0),
    ASSIGNED_TO_OTHERS(2, 1);

    companion object {
        fun fromType(typeCode: Int?): FollowUpFilterEnum = entries.firstOrNull { it.typeCode == typeCode } ?: ASSIGNED_TO_ME
    }
}
