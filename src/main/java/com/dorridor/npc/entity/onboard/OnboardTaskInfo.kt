/*
 * Immutable onboarding record whose only default is score (0); every other field must be passed.
 */
package com.dorridor.npc.entity.onboard

data class OnboardTaskInfo(
    val animationFinished: Boolean,
    val createTime: Long,
    val id: String,
    val title: String,
    val score: Int = 0,
    val orgId: String,
    val status: Int,
    val tasks: List<Task>,
    val updateTime: Long,
    val userId: String
)
