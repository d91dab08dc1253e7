package voting

/** Whether a passed vote's decision was carried out, by its execute status code. */
enum class VoteExecuteStatus(val typeCode: Int) {
    NOT_EXECUTED(0),
    EXECUTED(1)
}
