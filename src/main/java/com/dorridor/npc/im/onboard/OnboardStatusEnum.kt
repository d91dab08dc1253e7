package com.dorridor.npc.im.onboard

/**
 * The stages of the onboarding chat, in order (onboardingGuideStatus); a later stage is never
 * left for an earlier one.
 */
enum class OnboardStatusEnum(val status: Int) {
    ONBOARDING_QA(0),
    ONBOARDING_THIRD_AUTH(1),
    ONBOARDING_INVITE_MEMBER(2),
    INVITE_MEMBER_LATER_PAGE(3),
    ONBOARDING_END(4);

    companion object {
        /** An unknown or missing status starts at the Q&A stage. */
        fun getStatus(status: Int?): OnboardStatusEnum = values().firstOrNull { it.status == status } ?: ONBOARDING_QA
    }
}

/** Which button an onboarding message shows under it (DBOnboardMsg.showType). */
enum class OnboardStatusEnumShowButton(val type: Int) {
    NONE(0),
    THIRD_PARTY_LINK(1),
    INVITE_MEMBER(2),
}
