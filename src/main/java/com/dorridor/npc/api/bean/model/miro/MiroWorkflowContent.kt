/*
 * Wraps one optional workflow in a nullable field that defaults to null.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroWorkflowContent(
    var workflow: MiroOutputWorkflow? = null,
)
