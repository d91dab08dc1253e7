/*
 * Goal record whose jobResponsibilities and goal text are mutable; implements
 * java.io.Serializable.
 */
package com.dorridor.npc.api.bean.model.memory

import java.io.Serializable

data class Goal(
    val id: String?,
    var  jobResponsibilities: String?,
    var goal: String?,
    val createTime: Long?,
    val updateTime: Long?,
):Serializable
