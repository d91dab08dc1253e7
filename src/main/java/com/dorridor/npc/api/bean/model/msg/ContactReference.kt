/*
 * Immutable contact reference; defaults on both fields permit empty construction.
 */
package com.dorridor.npc.api.bean.model.msg

data class ContactReference(
    val headImgThumbnailUrl: String? = null,
    val channelType: Int = 0 //扩展字段
)
