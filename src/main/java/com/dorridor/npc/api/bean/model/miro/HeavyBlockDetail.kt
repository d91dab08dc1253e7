package com.dorridor.npc.api.bean.model.miro

/**
 * 重问分块
 */
data class HeavyBlockDetail(
    var nBranches: Int = 0,
    var adoptedBranch: Int = -1,
    var completedCount: Int = 0,
    var verifyingContent: StringBuilder = StringBuilder(),
    val branches: MutableMap<Int, HeavyBranchDetail> = linkedMapOf()
)
