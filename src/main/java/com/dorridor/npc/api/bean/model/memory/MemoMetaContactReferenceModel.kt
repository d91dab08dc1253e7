/*
 * Contact reference whose id, thumbnail URL and full name are nullable strings defaulting to null.
 */
package com.dorridor.npc.api.bean.model.memory

data class MemoMetaContactReferenceModel(
    val id: String? = null,
    val headImgThumbnailUrl: String? = null,
    val fullName: String? = null
)
