package status

/** What was done to a follow-up in its operation log, by its status code. */
enum class OperateStatusEnum(val typeCode: Int) {
    UNFLAG(1),
    REJECT(2)
}
