package vote

/**
 * A verifier's answer on a vote (verifyCode of a vote and of its verify messages).
 */
enum class VerifyCode(val code: Int, val desc: String) {
    UNDECIDED(0, "未决定"),
    AGREE(1, "同意"),
    DISAGREE(2, "不同意"),
}
