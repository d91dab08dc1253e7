/*
 * Identifies a wiki uploader by ID; name and both avatar URLs may be null.
 */
package com.dorridor.npc.api.bean.model.wiki

data class WikiUploadUser(
    val id: String,
    val fullName: String?,
    val headImgUrl: String?, //null	头像
    val headImgThumbnailUrl: String? //null	缩略图
)
