/*
 * Wraps a single nullable AiMetaInfo, which stays null when none is set.
 */
package com.dorridor.npc.api.bean.resp

data class AiDisLikeResponse(
        var aiMetaInfo: AiMetaInfo? = null
)
