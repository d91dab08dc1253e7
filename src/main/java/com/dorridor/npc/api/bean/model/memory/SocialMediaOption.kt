/*
 * One option's code and icon URL, required but nullable; name and status default to null.
 */
package com.dorridor.npc.api.bean.model.memory

data class SocialMediaOption(
    val code: String?,
    val iconUrl: String?,
    val name: String? = null,
    val status: Int? = null
)
