/*
 * Request holding an id, head image URL and receiver ids, each defaulting to null.
 */
package com.dorridor.npc.api.bean.model.spark

data class ApplicationUnlockReq(
    val id: String?=null,
    val headImgUrl: String?=null,
    val receiverIds: List<String?>? = null
)
