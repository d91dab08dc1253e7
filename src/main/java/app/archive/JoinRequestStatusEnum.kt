package app.archive

/** The state of a request to join a team, by its status code. */
enum class JoinRequestStatusEnum(val typeCode: Int) {
    PENDING(1),
    APPROVED(2),
    DECLINED(3)
}
