/*
 * Two text parts plus a mutable option list; both parts must be passed, while the list defaults to
 * null.
 */
package com.dorridor.npc.api.bean.model.memory

data class SocialMediaConfig(
    val part1: String?,
    val part2: String?,
    val socialMediaOptions: MutableList<SocialMediaOption>? = null
)
