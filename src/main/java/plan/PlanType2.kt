package plan

/** The user's own plan as the pay status reports it ("planType"); unknown codes are FREE. */
enum class PlanType2(val code: Int) {
    FREE(0),
    PLUS(1),
    PRO(2),
    WHITELIST(3);

    fun isFree() = this == FREE
    fun isPlus() = this == PLUS
    fun isPro() = this == PRO
    fun isWhitelist() = this == WHITELIST

    companion object {
        fun fromCode(code: Int?): PlanType2 = entries.firstOrNull { it.code == code } ?: FREE
    }
}
