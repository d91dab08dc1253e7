/*
 * Read-only web page preview metadata; every field is optional and defaults to null.
 */
package com.dorridor.npc.api.bean.model.memory

data class MemoMetaWebModel(
    val previewUrl: String? = null,
    val domain: String? = null,
    val company: String? = null,
    val iconUrl: String? = null,
    val title: String? = null,
    val description: String? = null,
    val link: String? = null,
)
