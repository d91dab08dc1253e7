/*
 * Keys a user property by module, subModule and an optional routeKey.
 */
package com.dorridor.npc.entity

data class UserPropertyUnique(
    var module: String = "group",
    var subModule: String = "selfIntroductionGuidedFlag",
    var routeKey: String? = null
)
