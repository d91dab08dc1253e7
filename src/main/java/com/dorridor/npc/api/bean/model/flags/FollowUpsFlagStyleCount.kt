/*
 * Pairs a flag style type, defaulting to zero, with a required count and category.
 */
package com.dorridor.npc.api.bean.model.flags

data class FollowUpsFlagStyleCount(
    var flagStyleType: Int = 0,
    var count: Int,
    var category: Int
)
