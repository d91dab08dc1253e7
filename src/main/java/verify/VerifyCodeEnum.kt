package verify

/** The answer sent with a security key check of a verification; the codes are those of VerifyResult. */
enum class VerifyCodeEnum(val code: Int) {
    UNDECIDED(0),
    AGREE(1),
    DISAGREE(2);
}
