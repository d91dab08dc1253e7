package followup

/** Whether the assignee took up a follow-up (codes not confirmed against the server). */
enum class FollowupStatusEnum(val status: Int) {
    PENDING(0),
    ACCEPTED(1),
    REJECTED(2);
}
