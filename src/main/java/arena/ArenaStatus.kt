package arena

/**
 * States of an AI arena discussion ("status" of the room): the topic is made, the discussion runs,
 * the summary is finalized and turned into a memo, then it ends (or fails). Codes are this
 * build's (the server's own are not known here).
 */
enum class ArenaStatus(val typeCode: Int) {
    TOPIC_GENERATING(0),
    ONGOING(1),
    FINALIZING(2),
    MEMO_GENERATING(3),
    END(4),
    FAILED(5);

    companion object {
        fun isOngoing(status: Int?) = status == ONGOING.typeCode

        fun isFinalizing(status: Int?) = status == FINALIZING.typeCode

        fun isFailed(status: Int?) = status == FAILED.typeCode

        fun isFinished(status: Int?) = status == END.typeCode || status == FAILED.typeCode

        /** Topic, discussion or summary still being made. */
        fun isProcessing(status: Int?) = status == TOPIC_GENERATING.typeCode || isOngoing(status) || isFinalizing(status)

        fun isInProgress(status: Int?) = isProcessing(status) || status == MEMO_GENERATING.typeCode

        /** A discussion that is not over yet. */
        fun isActive(status: Int?) = !isFinished(status)

        /** While the topic is made there are no messages to count. */
        fun hidesMessageCount(status: Int?) = status == TOPIC_GENERATING.typeCode
    }
}
