/*
 * Holds one page of topics with its page number, page size and total count, all zero by default.
 */
package com.dorridor.npc.ui.miro.think.entity

data class TopicsListData(
    var page: Int = 0,
    var total: Long = 0,
    var page_size: Int = 0,
    var list: List<TopicData>? = null,
)
