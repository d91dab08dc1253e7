/*
 * Holds a workflow's id, name and mutable list of output steps.
 */
package com.dorridor.npc.api.bean.model.miro

import java.util.ArrayList

data class MiroOutputWorkflow(
    var id: String? = null,
    var name: String? = null,
    var steps: MutableList<MiroOutputStep> = ArrayList()
)
