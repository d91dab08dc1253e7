package verification

/** How a verification reply was asked for: by the user only for themself (code 4, as MessageVerificationTypeEnum.VERIFY_BY_MYSELF). */
enum class VerificationType(val typeCode: Int) {
    VERIFYFORMYSELF(4)
}
