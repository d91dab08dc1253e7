/*
 * One onboarding task entry; every field must be passed, though outputData itself may be null.
 */
package com.dorridor.npc.entity.onboard

import com.dorridor.npc.api.bean.model.memory.MemoMetaResultRoomModel

data class Task(
    val description: String,
    val finished: Boolean,
    val iconUrl: String,
    val roomId: String,
    val onboardingTaskType: Int,
    val templateCode: Int,
    val outputData: MemoMetaResultRoomModel?
)
