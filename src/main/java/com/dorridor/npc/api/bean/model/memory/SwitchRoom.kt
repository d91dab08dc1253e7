/*
 * Display text, button text and a template, each nullable and defaulting to null.
 */
package com.dorridor.npc.api.bean.model.memory

data class SwitchRoom(
    val text: String? = null,
    val buttonText: String? = null,
    val templateInfo: TopicTemplate? = null
)
