package rights

/** The plan rights a feature checks, by rights type code. */
enum class RightsTypeEnum(val typeCode: Int) {
    SMART_REPLIES(1)
}
