/*
 * Holds a topic result group's id, title, update time, read status and status.
 */
package com.dorridor.npc.api.bean.model.memory

data class TopicResultGroup(
    val dataId: String,
    val title: String,
    val updateTime: Long,
    val readStatus: Int,
    val status: Int,
)
