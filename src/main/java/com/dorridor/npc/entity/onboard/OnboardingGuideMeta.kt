/*
 * Carries one mutable showType integer, which is 0 when not given.
 */
package com.dorridor.npc.entity.onboard

data class OnboardingGuideMeta(
    var showType: Int = 0
) {
}
