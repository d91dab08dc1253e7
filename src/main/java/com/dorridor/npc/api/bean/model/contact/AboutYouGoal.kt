/*
 * Holds one goal with an optional id and text, and linked defaults to false.
 */
package com.dorridor.npc.api.bean.model.contact

data class AboutYouGoal(
    var id: String? = null,
    var content: String? = null,
    var linked: Boolean = false
)
