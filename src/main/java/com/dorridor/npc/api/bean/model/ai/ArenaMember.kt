/*
 * Holds one member's id, full name and thumbnail URL, each nullable and defaulting to null.
 */
package com.dorridor.npc.api.bean.model.ai

import java.io.Serializable

data class ArenaMember(
    var userId: String? = null,
    var fullName: String? = null,
    var headImgThumbnailUrl: String? = null
) : Serializable
