/*
 * Metadata record whose fields, except link, stay mutable; numbers default to zero, title and
 * notionUrl to empty strings.
 */
package com.dorridor.npc.api.bean.model.memory

data class MemoMetaNotionModel(
    var objectId: String? = null,
    var app: String? = null,
    var objectType: Int = 0,
    var title: String? = "",
    var deleteFlag: Int = 0,
    var notionUrl: String? = "",
    var metaCreateTime: Long = 0,
    var metaUpdateTime: Long = 0,
    val link: String? = null,
)
