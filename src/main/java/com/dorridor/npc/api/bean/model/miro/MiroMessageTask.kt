package com.dorridor.npc.api.bean.model.miro

/**
 * 普通消息任务。
 */
data class MiroMessageTask(
    override val id: String,
    override val timestamp: Long = System.currentTimeMillis(),
    var content: String = ""
) : MiroTask()
