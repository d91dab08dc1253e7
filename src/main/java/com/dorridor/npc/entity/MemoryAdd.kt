/*
 * Bundles a list of File entries with a website id and its WebsiteInfo.
 */
package com.dorridor.npc.entity

import com.dorridor.npc.api.bean.model.memory.WebsiteInfo

data class MemoryAdd(
    val files: MutableList<File>,
    val websiteId: String,
    val website: WebsiteInfo
)
