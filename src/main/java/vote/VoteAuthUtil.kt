package vote

/**
 * A vote's permissions for the current user: the server sends them as numbers in the vote's "auths",
 * stored as their decimal strings (IDBVote). One copy; the imports under voting, uk, voteauth and auth point here.
 */
enum class VoteAuthUtil(val typeCode: String, val desc: String) {
    CAN_VIEW("1", "可查看"),
    CAN_VOTE("2", "可投票"),
    CAN_VERIFY("3", "可认证"),
    CAN_COMMENT("4", "可评论"),
    CAN_INVITE("5", "可邀请投票人"),
    CAN_EDIT("6", "可编辑参与人"),
    CAN_INVITE_EXECUTE("7", "可邀请执行人"),
    CAN_EXECUTE("8", "可标记执行"),
    ;

    companion object {
        private fun has(auths: List<String>?, auth: VoteAuthUtil) = auths?.contains(auth.typeCode) == true

        fun isAuthEmpty(auths: List<String>?) = auths.isNullOrEmpty()

        /** Any permission at all lets the user open the detail. */
        fun hasDetailAuth(auths: List<String>?) = !auths.isNullOrEmpty()

        /** May pick an option. */
        fun hasAuth(auths: List<String>?) = has(auths, CAN_VOTE)

        fun canVote(auths: List<String>?) = has(auths, CAN_VOTE)

        fun canVerify(auths: List<String>?) = has(auths, CAN_VERIFY)

        fun hasVerifyAuth(auths: List<String>?) = has(auths, CAN_VERIFY)

        fun hasVerifyPermission(auths: List<String>?) = has(auths, CAN_VERIFY)

        fun canComment(auths: List<String>?) = has(auths, CAN_COMMENT)

        fun canInvite(auths: List<String>?) = has(auths, CAN_INVITE)

        fun canEditAuth(auths: List<String>?) = has(auths, CAN_EDIT)

        fun canEditParticipants(auths: List<String>?) = has(auths, CAN_EDIT)

        fun canInviteExecute(auths: List<String>?) = has(auths, CAN_INVITE_EXECUTE)

        /** May mark the verified vote executed. */
        fun isAuthorized(auths: List<String>?) = has(auths, CAN_EXECUTE)

        /** May choose the executor. */
        fun isAuthorizedToExecute(auths: List<String>?) = has(auths, CAN_INVITE_EXECUTE)
    }
}
