/*
 * Holds one growth report as an immutable, Java-serializable value whose every field may be
 * absent.
 */
package com.dorridor.npc.api.bean.model.memory

import java.io.Serializable

data class GrowthReport(
    val id: String?,
    val orgId: String?,
    val title: String?,
    val createBy: String?,
    val createTime: Long?,
    val updateTime: Long?,
    val abilities: List<Ability>?,
) : Serializable
