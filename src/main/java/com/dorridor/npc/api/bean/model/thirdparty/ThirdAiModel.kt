/*
 * Pairs an optional code and name with a mutable isSelected flag, which starts false.
 */
package com.dorridor.npc.api.bean.model.thirdparty

data class ThirdAiModel(
    val code: Int? = null,
    val name: String? = null,
    var isSelected: Boolean = false
)
