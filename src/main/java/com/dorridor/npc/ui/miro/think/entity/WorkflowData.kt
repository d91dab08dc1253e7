/*
 * Holds a workflow's id, name and steps, and derives a canceled or failed state from the tasks
 * inside those steps.
 */
package com.dorridor.npc.ui.miro.think.entity

data class WorkflowData(
    var id: String? = null,
    var name: String? = null,
    var steps: List<StepData>? = null,
) {

    /**
     * 是否被取消
     */
    fun isCanceled(): Boolean {
        steps?.takeIf { it.isNotEmpty() }?.forEach { step ->
            step.tasks?.takeIf { it.isNotEmpty() }?.forEach { task ->
                if (task.isCanceled()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 是否失败
     */
    fun isError(): Boolean {
        // Only the first step's tasks are checked, so a failed task in a later step still yields
        // false.
        steps?.firstOrNull()?.tasks?.takeIf { it.isNotEmpty() }?.forEach { task ->
            if (task.isError()) {
                return true
            }
        }
        return false
    }

}
