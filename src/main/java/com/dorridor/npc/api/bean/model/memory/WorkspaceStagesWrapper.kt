/*
 * Holds one workspace stage with its timing, summary, outputs and key points; every field has a
 * default, so partial data still constructs.
 */
package com.dorridor.npc.api.bean.model.memory

/**
 * Only isExpanded is var, so it can be toggled after construction.
 */
data class WorkspaceStagesWrapper(
    val createTime: Long? = null,
    val updateTime: Long? = null,
    val startMsgId: String? = null,
    val startMsgCreateTime: Long? = null,
    val stageId: String? = null,
    val stageName: String? = null,
    val summary: String? = null,
    val outputs: List<TopicResultMessage>? = null,
    val link: String? = null,
    val keyPoints: String? = null,
    var isExpanded: Boolean = false,
    val isEmpty: Boolean = false
)
