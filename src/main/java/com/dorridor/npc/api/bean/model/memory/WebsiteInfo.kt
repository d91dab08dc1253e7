/*
 * Holds one website record: owner ids, links, title, research result and status, and role names.
 */
package com.dorridor.npc.api.bean.model.memory

/**
 * createTime defaults to 0 when omitted, but may still be passed null.
 */
data class WebsiteInfo(
    val userId: String?,
    val orgId: String?,
    val projectId: String?,
    val websiteId: String?,
    val iconUrl: String?,
    val websiteLink: String?,
    val link: String?,
    val researchResult: String?,
    val title: String?,
    val researchStatus: Int?,
    val roleNames: List<String>?,
    val createTime:Long?=0
)
