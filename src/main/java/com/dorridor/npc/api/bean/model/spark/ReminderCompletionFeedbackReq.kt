/*
 * Request naming a reminder and whether completion feedback is needed, defaulting to null and
 * false.
 */
package com.dorridor.npc.api.bean.model.spark

data class ReminderCompletionFeedbackReq(
    val reminderId: String? = null,
    val needCompletionFeedback: Boolean = false
)
