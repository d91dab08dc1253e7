/*
 * An immutable, Serializable record of a titled, scored content item, in which every field may be
 * null.
 */
package com.dorridor.npc.api.bean.model.memory

import java.io.Serializable

data class Ability(
    val title: String?,
    val content: String?,
    val contentType: String?,
    val score: Int?
) : Serializable
