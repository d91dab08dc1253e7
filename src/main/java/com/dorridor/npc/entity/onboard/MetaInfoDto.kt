/*
 * Wraps an optional OnboardingGuideMeta, which stays null unless supplied.
 */
package com.dorridor.npc.entity.onboard

data class MetaInfoDto(
    var onboardingGuide: OnboardingGuideMeta? = null
) {
}
