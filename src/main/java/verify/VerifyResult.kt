package verify

/** A reviewer's answer to a verification request (codes not confirmed against the server). */
enum class VerifyResult(val code: Int) {
    UNDECIDED(0),
    AGREE(1),
    DISAGREE(2);
}
