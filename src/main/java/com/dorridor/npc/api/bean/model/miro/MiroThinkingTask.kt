/*
 * Records one thinking step: text starts empty, isThinking starts true, and timestamp defaults to
 * the creation time in milliseconds.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroThinkingTask(
    override val id: String,
    override val timestamp: Long = System.currentTimeMillis(),
    var text: String = "",
    var isThinking: Boolean = true
) : MiroTask()
